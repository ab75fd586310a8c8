/*
 * Wraps Java reflection so that most lookups and calls report failure by returning null or false
 * rather than throwing. Callers chain loadClass, findMethod or findField, then invokeMethod or
 * setFieldValue, and must null-check each step, since a null input makes the next helper return
 * null or false without acting. The isPublic or isAccess flag picks public lookups, which include
 * inherited members, or declared lookups on that class alone, which are then made accessible
 * before use. Only the class-and-name setFieldValue throws, as ReflectException.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具
 */
public class ReflectUtils {


    /**
     * 根据类路径加载类
     *
     * @param className 类路径
     * @return 指定类型的Class
     */
    public static Class loadClass(String className) {
        Class clazz = null;

        try {
            // Uses the caller's class loader through Class.forName, which also initializes the
            // class; a missing class is logged and yields null.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Logger.error(e.toString());
        }

        return clazz;
    }


    public static Object createInstance(Class clazz) {
        if (clazz != null) {

            try {
                // Needs an accessible no-argument constructor; an access or instantiation failure
                // prints the stack trace and yields null.
                return clazz.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    /**
     * 获取指定参数的Method
     * 需要处理好无参方法、不同类型参数的方法
     *
     * @param targetClass 指定调用方法的Class
     * @param methodName  方法名
     * @param parameters  方法参数
     */
    public static Method findMethod(Class targetClass, String methodName, Class... parameters) {
        // Defaults to the public lookup, so only public methods, including inherited ones, are
        // found.
        return findMethod(targetClass, methodName, true, parameters);
    }

    /**
     * 获取Method
     *
     * @param targetClass   指定调用方法的Class
     * @param methodName    方法名
     * @param isPublic      是否获取public方法
     * @param parameterType 方法参数
     */
    public static Method findMethod(Class targetClass, String methodName,
                                    boolean isPublic, Class... parameterType) {
        Method method = null;
        if (targetClass != null && !TextUtils.isEmpty(methodName)) {

            try {
                // getMethod searches public methods up the hierarchy; getDeclaredMethod finds any
                // access level but only on targetClass. A parameter list that does not match
                // exactly gives null.
                if (isPublic) {
                    method = targetClass.getMethod(methodName, parameterType);
                } else {
                    method = targetClass.getDeclaredMethod(methodName, parameterType);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }

        return method;
    }

    /**
     * 获取Field
     *
     * @param targetClass 指定调用方法的Class
     * @param fieldName   成员变量名
     * @param isPublic    是否获取public成员变量
     */
    public static Field findField(Class targetClass, String fieldName, boolean isPublic) {
        Field field = null;

        if (targetClass != null && !TextUtils.isEmpty(fieldName)) {

            try {
                // Same split as findMethod: getField for public and inherited fields,
                // getDeclaredField for any field declared on targetClass.
                if (isPublic) {
                    field = targetClass.getField(fieldName);
                } else {
                    field = targetClass.getDeclaredField(fieldName);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

        return field;
    }

    public static Field findField(Class targetClass, String fieldName) {
        return findField(targetClass, fieldName, true);
    }

    /**
     * 反射调用方法
     *
     * @param target     指定调用的类
     * @param method     指定调用的方法
     * @param parameters 方法的参数
     * @return 方法执行结果
     */
    public static Object invokeMethod(Object target, Method method, Object... parameters) {

        // Defaults isPublic to true, so no accessibility change is made and a private method fails
        // with IllegalAccessException, which is printed and yields null.
        return invokeMethodWithAccess(target, method, true, parameters);
    }

    public static Object invokeMethodWithAccess(Object target, Method method, boolean isPublic, Object... parameters) {
        Object result = null;

        // A null target returns null without calling, even for a static method. A null result can
        // mean the method returned null or that it threw and the InvocationTargetException was
        // printed; an IllegalArgumentException from wrong arguments is not caught.
        if (target != null && method != null) {

            try {
                if (!isPublic) {
                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }
                }
                result = method.invoke(target, parameters);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * 给成员变量赋值
     *
     * @param clazz  指定调用的Class
     * @param name   成员变量的名字
     * @param target 调用的实例
     * @param value  待赋值的变量
     * @return 是否赋值成功
     * @throws ReflectException
     */
    public static boolean setFieldValue(Class clazz, String name, Object target, boolean isAccess, Object value) throws ReflectException {

        boolean isSuccess = false;

        // isAccess drives both the lookup and the later accessibility step: true means a public
        // field with no setAccessible call, false means a declared field made accessible. Returns
        // true or throws, never false.
        Field field = findField(clazz, name, isAccess);
        if (field == null) {
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 20));
        }
        isSuccess = setFieldValue(field, target, isAccess, value);
        if (!isSuccess) {
            throw new ReflectException(HexDecryptUtils.decrypt(new byte[]{}, 54));
        }

        return true;
    }

    public static boolean setFieldValue(Field field, Object target, Object value) {
        return setFieldValue(field, target, true, value);
    }

    public static boolean setFieldValue(Field field, Object target, boolean isAccess, Object value) {
        boolean isSuccess = false;
        // A null target returns false, so static fields cannot be set through this method.
        if (field != null && target != null) {
            try {

                if (!isAccess) {
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }
                }
                field.set(target, value);
                isSuccess = true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return isSuccess;

    }

    public static class ReflectException extends Exception {

        public ReflectException(String detailMessage) {
            super(detailMessage);
        }

    }


}
