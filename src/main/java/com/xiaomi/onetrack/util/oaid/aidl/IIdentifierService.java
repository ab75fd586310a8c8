/*
 * Client-only proxy for a binder identifier service with two calls. getIdentifier sends
 * transaction 1 and reads a string, and isTrackingLimited sends transaction 2 and reads an int as
 * a boolean. There is no asInterface here, so the proxy is built straight from an IBinder through
 * its constructor. Both calls recycle their parcels in finally.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IIdentifierService extends IInterface {
    String getIdentifier();
    boolean isTrackingLimited();

    public static final class IIdentifierServiceProxy implements IIdentifierService {
        private IBinder remote;

        public IIdentifierServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getIdentifier() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 217));
                // A blocking call; any Throwable from it or from readException is printed and
                // turns into a null identifier.
                this.remote.transact(1, data, reply, 0);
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

        @Override
        public boolean isTrackingLimited() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean limited = false;
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 139));
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero reply int counts as limited, and zero as not limited.
                if (reply.readInt() != 0) {
                    limited = true;
                }
            } catch (Throwable e) {
                // A failed call reports false
            } finally {
                data.recycle();
                reply.recycle();
            }
            return limited;
        }
    }
}
