/*
 * Binder interface for a device-ID service with five calls, each tied to a transaction code:
 * getOaid 1, getVaid 2, isSupported 3, getAaidByPackage 4 and getIdByPackage 5. On the service
 * side the stub's onTransact checks the caller's interface token, calls the matching abstract
 * method, then writes writeNoException followed by the result. On the client side
 * IDeviceIdServiceProxy writes the token and arguments and reads the result back. Both sides must
 * keep the same codes and argument order, or a call lands in the wrong method or reads the wrong
 * data. Proxy string calls return null on any exception, and isSupported returns false.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IDeviceIdService extends IInterface {
    String getAaidByPackage(String packageName);
    String getIdByPackage(String packageName);
    String getOaid();
    String getVaid();
    boolean isSupported();

    public static abstract class IDeviceIdServiceStub extends Binder implements IDeviceIdService {

        /**
         * Returns null for a null binder, the local object when it already implements this
         * interface in the same process, and a new proxy otherwise.
         */
        public static IDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 213));
            if (localInterface == null || !(localInterface instanceof IDeviceIdService)) {
                return new IDeviceIdServiceProxy(iBinder);
            }
            return (IDeviceIdService) localInterface;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor is compared against the token each incoming call carries first, and
            // is also the answer to INTERFACE_TRANSACTION.
            String descriptor = Base64DecryptUtils.decrypt(new byte[]{}, 97);
            // The nested checks dispatch by code, with the code 1 handler last: code 5 goes to
            // getIdByPackage, 4 to getAaidByPackage, 3 to isSupported, 2 to getVaid and 1 to
            // getOaid. Any other code falls through to the interface query or the Binder default.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // Interface descriptor query
                                if (code == IBinder.INTERFACE_TRANSACTION) {
                                    reply.writeString(descriptor);
                                    return true;
                                }
                                return super.onTransact(code, data, reply, flags);
                            }
                            // enforceInterface throws a SecurityException when the incoming token
                            // does not match the descriptor, so a mismatched caller never reaches
                            // the method.
                            data.enforceInterface(descriptor);
                            String id = getIdByPackage(data.readString());
                            reply.writeNoException();
                            reply.writeString(id);
                            return true;
                        }
                        data.enforceInterface(descriptor);
                        String aaid = getAaidByPackage(data.readString());
                        reply.writeNoException();
                        reply.writeString(aaid);
                        return true;
                    }
                    data.enforceInterface(descriptor);
                    boolean isSupported = isSupported();
                    reply.writeNoException();
                    // The boolean travels as an int, 1 or 0, which the proxy's isSupported reads
                    // back with readInt, treating any nonzero value as true.
                    reply.writeInt(isSupported ? 1 : 0);
                    return true;
                }
                data.enforceInterface(descriptor);
                String vaid = getVaid();
                reply.writeNoException();
                reply.writeString(vaid);
                return true;
            }
            // Code 1, the getOaid call, takes no arguments, so nothing is read from data before
            // the call.
            data.enforceInterface(descriptor);
            String oaid = getOaid();
            reply.writeNoException();
            reply.writeString(oaid);
            return true;
        }

        public static class IDeviceIdServiceProxy implements IDeviceIdService {
            private IBinder remote;

            public IDeviceIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return null;
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getAaidByPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token written first must match the stub's descriptor for
                    // enforceInterface to accept the call; the package name follows as the only
                    // argument for code 4.
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 151));
                    data.writeString(packageName);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getIdByPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 149));
                    data.writeString(packageName);
                    // Code 5 must match the getIdByPackage branch in onTransact; its arguments are
                    // the same as for code 4, so a swapped code would quietly return the other
                    // identifier.
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getOaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 34));
                    // Only the token is sent; no arguments follow for code 1.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public String getVaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 176));
                    // Code 2 pairs with the getVaid branch, which likewise reads no arguments.
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts false so that any Throwable from the token write, the transaction or
                // readException leaves the result false.
                boolean supported = false;
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 211));
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as supported, matching the 1 or 0 the stub writes.
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                } catch (Throwable e) {
                    // A failed call reports false
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return supported;
            }
        }
    }
}
