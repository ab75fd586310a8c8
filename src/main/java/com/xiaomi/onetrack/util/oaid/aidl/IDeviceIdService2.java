/*
 * Client and server plumbing for a binder service that returns one string identifier through
 * getOaid. The stub registers itself under an interface descriptor. asInterface returns the local
 * object when the binder lives in this process and otherwise wraps it in a proxy. The proxy sends
 * transaction code 1 and reads a string back, and any failure during the call is printed and
 * becomes a null result.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IDeviceIdService2 extends IInterface {
    String getOaid();

    static abstract class DeviceIdBinderStub extends Binder implements IDeviceIdService2 {

        public DeviceIdBinderStub() {
            this.attachInterface(this, HexDecryptUtils.decrypt(new byte[]{}, 94));
        }

        public IDeviceIdService2 asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }
            // Binder returns a local object here only when this descriptor matches the one the
            // stub attached; otherwise the binder is wrapped in a proxy.
            IInterface iInterface = binder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 87));
            if (iInterface instanceof IDeviceIdService2)
                return (IDeviceIdService2) iInterface;
            return new DeviceIdBinderProxy(binder);
        }
    }

    static class DeviceIdBinderProxy implements IDeviceIdService2 {
        private IBinder binder;

        public DeviceIdBinderProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public String getOaid() {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 214));
                // Flags of 0 make this a synchronous call that blocks until the remote side
                // replies.
                binder.transact(0x1, data, reply, 0);
                // A remote exception is rethrown here and turned into a null result by the catch.
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Runs after both success and failure, because the catch does not return.
            reply.recycle();
            data.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }

}
