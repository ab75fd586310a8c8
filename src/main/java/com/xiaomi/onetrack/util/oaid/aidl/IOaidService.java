/*
 * Client-only proxy for a binder OAID service: getOaid writes just the interface token, sends it
 * as transaction 3, and returns the string the remote side replies with.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface IOaidService extends IInterface {
    String getOaid();

    public static final class IOaidServiceProxy implements IOaidService {
        private IBinder remote;

        public IOaidServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getOaid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 71));
                // Code 3 and the token must match what the remote service expects. A Throwable
                // anywhere here prints its trace and yields null, and the finally block recycles
                // both parcels either way.
                this.remote.transact(3, data, reply, 0);
                reply.readException();
                return reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                data.recycle();
                reply.recycle();
            }
        }
    }
}
