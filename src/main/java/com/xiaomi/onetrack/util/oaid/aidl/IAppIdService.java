/*
 * Client side of a binder app-ID service. asInterface returns the same-process implementation when
 * queryLocalInterface finds one of this type, and otherwise wraps the binder in
 * IAppIdServiceProxy. That proxy's queryIdentifier sends three strings as transaction 1 and reads
 * one string back.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IAppIdService extends IInterface {

    public static abstract class IAppIdServiceStub extends Binder implements IAppIdService {

        /**
         * A null binder gives null, so callers must check the result before use.
         */
        public static IAppIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 38));
            if (localInterface == null || !(localInterface instanceof IAppIdService)) {
                return new IAppIdServiceProxy(iBinder);
            }
            return (IAppIdService) localInterface;
        }

        public static class IAppIdServiceProxy implements IAppIdService {
            public IBinder remote;

            public IAppIdServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String queryIdentifier(String packageName, String type, String charSet) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 221));
                    data.writeString(packageName);
                    data.writeString(type);
                    data.writeString(charSet);
                    // Flags 0 makes a blocking call that waits for the reply; readException then
                    // rethrows an exception the remote side wrote, and the catch turns it into a
                    // null result.
                    this.remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // Both parcels came from Parcel.obtain and are returned to its pool on every
                    // path, including after an exception.
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
