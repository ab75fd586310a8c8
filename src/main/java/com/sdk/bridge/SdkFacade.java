/*
 * Static entry points that route social-agent calls to the SocialManager singleton. The calls
 * cover requests, login, logout, user info, sharing, invites, and page and mini-program launches.
 * Native methods, implemented outside Java, take an agent type, a string map, or both. Every
 * non-native method looks up SocialManager.getInstance() on each call, passes its arguments
 * unchanged and returns the manager's result directly.
 */
package com.sdk.bridge;

import com.mq.social.SocialManager;

import java.util.HashMap;

public final class SdkFacade {

    /**
     * Native: its library must be loaded before the first call, or the JVM throws
     * UnsatisfiedLinkError; this holds for each native method here.
     */
    public static native void AiIEdwfd(int agentType, HashMap<String, String> info);

    public static native void TflrHHqgVIXjzxKWQD(int agentType, HashMap<String, String> info);

    public static native void QQxhLGBtqhue(HashMap<String, String> info);

    public static native void SgFIdIDKxZ(HashMap<String, String> info);

    public static native void lNhwgDlSjJShyzzP(int agentType, HashMap<String, String> info);

    public static native void dmkFISLBEsWMHv(HashMap<String, String> info);

    public static native void wQmrvBqqNIjGw(int agentType, HashMap<String, String> info);

    /**
     * The only native method taking an int code instead of a string map.
     */
    public static native void BSWw(int agentType, int returnCode);

    /**
     * 发起请求
     */
    public static void askPeople(int type, String[] items, String title, String message, int agentType) {
        // No argument is checked here, so null items, title or message reach the manager as is.
        SocialManager.getInstance().askPeopleForSomething(type, items, title, message, agentType);
    }

    /**
     * check is agent inited.
     */
    public static boolean isInited(int agentType) {
        return SocialManager.getInstance().isInited(agentType);
    }

    /**
     * check is support agent.
     */
    public static boolean isSocialAgentSupported(int agentType) {
        return SocialManager.getInstance().isSupportSocialAgent(agentType);
    }

    /**
     * 登录操作
     */
    public static void login2(int agentType) {
        // Calls the manager's one-argument login; loginWithType below calls the overload that also
        // takes loginType.
        SocialManager.getInstance().login(agentType);
    }


    /**
     * 登录操作
     */
    public static void loginWithType(int agentType, int loginType) {
        SocialManager.getInstance().login(agentType, loginType);
    }

    /**
     * 登出操作
     */
    public static void logout2(final int agentType) {
        SocialManager.getInstance().logout(agentType);
    }

    /**
     * 渠道登录是否成功
     */
    public static boolean isLogined2(int agent) {
        // Its result comes straight from the manager with no caching, so repeated calls may differ
        // as login state changes.
        return SocialManager.getInstance().isLogined(agent);
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo2(int agentType, HashMap<String, String> userInfo) {
        SocialManager.getInstance().setUserInfo(agentType, userInfo);
    }

    /**
     * 获取用户信息
     */
    public static HashMap<String, String> getUserInfo2(int agentType) {
        return SocialManager.getInstance().getUserInfo(agentType);
    }

    /**
     * 打开应用
     */
    public static void openApplication2(int agentType) {
        SocialManager.getInstance().openApplication(agentType);
    }


    /**
     * 获取登录结果
     */
    public static HashMap<String, String> getLoginResult2(int agentType) {
        return SocialManager.getInstance().getLoginResult(agentType);
    }

    /**
     * 分享操作
     */
    public static void share2(HashMap<String, String> info) {
        SocialManager.getInstance().share(info);
    }

    /**
     * 邀请
     */
    public static void invite2(HashMap<String, String> info) {
        SocialManager.getInstance().invite(info);
    }

    public static boolean isInviteEnabled(HashMap<String, String> info) {
        // Answers for the given info map only; unlike invite2, it starts no invite.
        return SocialManager.getInstance().inviteEnable(info);
    }


    public static void updateUserInfo2(int agentType, int updateType) {
        SocialManager.getInstance().updateUserInfo(agentType, updateType);
    }

    /**
     * 启动某一个页面
     */
    public static void launchPage2(int agentType, String pageType, String pageName) {
        SocialManager.getInstance().launchPage(agentType, pageType, pageName);
    }

    /**
     * 启动小程序
     */
    public static void launchMiniProgram2(int agentType, String appId, String path) {
        SocialManager.getInstance().launchMiniProgram(agentType, appId, path);
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public static void doNothing() {

    }
}
