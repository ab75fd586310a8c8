/*
 * Binder client for a service whose only call, queryIdentifier, sends a package name, an
 * identifier type and a character set and gets back a string. asInterface returns the local
 * implementation when one is registered in this process under the expected descriptor, and
 * otherwise a proxy around the binder. The proxy writes the token and then the three strings in
 * order, sends transaction 1, and reads one string from the reply. Any exception is printed and
 * yields null.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidService2 extends IInterface {

    static abstract class OaidBinderStub extends Binder implements IOaidService2 {
        public static IOaidService2 asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[]{}, 170));
            // A null result means no local implementation is registered under that descriptor, so
            // calls go through the proxy.
            if (iInterface == null || !(iInterface instanceof IOaidService2)) {
                return new OaidBinderProxy(binder);
            }

            return (IOaidService2) iInterface;
        }

        public static class OaidBinderProxy implements IOaidService2 {

            public IBinder binder;

            public OaidBinderProxy(IBinder binder) {
                this.binder = binder;
            }

            public String queryIdentifier(String packageName, String type, String charSet) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 148));
                    // The service reads these strings in the same order they are written, so the
                    // order must not change.
                    data.writeString(packageName);
                    data.writeString(type);
                    data.writeString(charSet);
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }

}
