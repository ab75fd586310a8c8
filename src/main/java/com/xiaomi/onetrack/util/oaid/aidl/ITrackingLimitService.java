/*
 * Proxy side of a binder service with four calls about a tracking identifier: whether tracking is
 * enabled, reading the identifier, resetting it, and whether limiting is supported. Each of the
 * three remote calls obtains a request parcel and a reply parcel and writes an interface token. It
 * then sends transaction code 2, 3 or 6 synchronously. A failure becomes a default: false, null,
 * or a silent return. isTrackingLimitSupported answers locally without contacting the service.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface ITrackingLimitService extends IInterface {
    boolean isTrackingEnabled();

    String getAaid();

    void resetOaid();

    boolean isTrackingLimitSupported();

    static abstract class TrackingLimitBinderStub extends Binder implements ITrackingLimitService {
        public static class TrackingLimitBinderProxy implements ITrackingLimitService {
            /**
             * The remote binder that every call goes through; asBinder also returns it.
             */
            private IBinder binder;

            public TrackingLimitBinderProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public boolean isTrackingLimitSupported() {
                return false;
            }

            @Override
            public boolean isTrackingEnabled() {
                boolean enable = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 96));    // 写入token
                    binder.transact(0x2, data, reply, 0x0);
                    reply.readException();
                    // A reply int of 0 is read as enabled, while any other value or an exception
                    // leaves the result false.
                    if (reply.readInt() == 0x0) {
                        reply.recycle();
                        data.recycle();
                        enable = true;
                    }
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    e.printStackTrace();
                }
                return enable;
            }


            @Override
            public String getAaid() {
                String oaid = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 90));
                    binder.transact(0x3, data, reply, 0x0);
                    // A remote exception is rethrown here, and the catch returns null instead of a
                    // partial value.
                    reply.readException();
                    oaid = reply.readString();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    return null;
                }
                reply.recycle();
                data.recycle();
                return oaid;
            }


            @Override
            public void resetOaid() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                    // The request carries only the interface token, and the reply carries no
                    // value. Only a remote exception is checked.
                    binder.transact(0x6, data, reply, 0x0);
                    reply.readException();
                } catch (Throwable e) {
                    // The failure is swallowed after recycling, so callers cannot tell a failed
                    // reset from a successful one.
                    reply.recycle();
                    data.recycle();
                    return;
                }
                reply.recycle();
                data.recycle();
            }

        }
    }
}
