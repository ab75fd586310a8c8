/*
 * Tests the tracking pipeline against a local HTTP server that counts requests and answers every
 * request with {} and status 200. setUp points the stored server URL at that server and tearDown
 * stops it. The tests check that a tracked event reaches the upload scheduler without any request
 * being sent, that a config fetch sends nothing and leaves the default retry intervals in place,
 * how the hex and symmetric-crypto helpers behave on bad input, and how OaidManager reads an id
 * through a service faked with Robolectric's bind support.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.xiaomi.ad.common.device.AdIdProvider;
import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.SymmetricCrypto;
import com.xiaomi.onetrack.task.RetryHandler;
import com.xiaomi.onetrack.util.PrefStore;
import com.xiaomi.onetrack.util.oaid.OaidManager;
import com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService;
import com.xiaomi.onetrack.util.oaid.aidl.IDeviceIdService2;
import com.xiaomi.onetrack.util.oaid.aidl.IIdentifierService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class OneTrackPipelineTest {
    private HttpServer server;
    /**
     * Counts every request the local server receives. The tests expect it to stay 0.
     */
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication();
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = "{}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // commit writes synchronously, so the URL is stored before the test body runs.
        PrefStore.prefs().edit().putString(PrefStore.KEY_SERVER_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/").commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void trackedEventIsRefusedByTheStoresAndAsksForAnUpload() throws Exception {
        // Uses the scheduler's private handler, read by reflection in OneTrackStartTest.
        RetryHandler handler = OneTrackStartTest.retryHandler();
        // Message code 0 is cleared first, so a message seen later must have been posted because
        // of this event.
        handler.removeMessages(0);
        HashMap<String, Object> values = new HashMap<>();
        values.put("level", 3);
        OneTrackManager.getInstance().trackEvent("level_up", values);
        // The app id is hidden (empty), so both stores refuse the event; the uploader is still asked.
        for (int i = 0; i < 1500 && !handler.hasMessages(0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(handler.hasMessages(0));
        assertEquals(0, requests.get());
    }

    @Test
    public void configFetchReachesNoServerAndTheDefaultBackoffStays() {
        ConfigManager.fetchNow();
        // Requests are signed with a digest whose algorithm name is hidden: nothing is sent, nothing stored.
        assertEquals(0, requests.get());
        assertEquals("", PrefStore.getConfig());
        assertEquals(0L, PrefStore.getExpireTime());
        // The intervals are read by index and stay at their defaults: 1000, 15000, 900000, then
        // 60000 ms for indices 0 to 3.
        assertEquals(1000, UploadConfig.getRetryInterval(0));
        assertEquals(15000, UploadConfig.getRetryInterval(1));
        assertEquals(900000, UploadConfig.getRetryInterval(2));
        assertEquals(60000, UploadConfig.getRetryInterval(3));
    }

    @Test
    public void digestHexIsLowerOrUpperCase() {
        // true selects lower case. The bytes 0, -1, 127 and -128 give 00 ff 7f 80, so negative
        // bytes are read as unsigned and single digits are zero-padded.
        assertEquals("00ff7f80", DigestUtils.toHexString(new byte[]{0, -1, 127, -128}, true));
        assertEquals("0A1B", DigestUtils.toHexString(new byte[]{10, 27}, false));
    }

    /**
     * Registers a fake id service under an example component, with an intent filter on
     * IDeviceIdService's class name. It also tells the shadow application to hand the fake binder
     * to any bindService for that component. answer is what getOaid returns, and it may be null.
     */
    private static Context offerIdService(String answer) {
        IDeviceIdService.IDeviceIdServiceStub fake = new IDeviceIdService.IDeviceIdServiceStub() {
            public String getOaid() { return answer; }
            public String getVaid() { return ""; }
            public String getAaidByPackage(String packageName) { return ""; }
            public String getIdByPackage(String packageName) { return ""; }
            public boolean isSupported() { return true; }
            public android.os.IBinder asBinder() { return this; }
        };
        Context app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.example.vendor", "com.example.vendor.IdService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(IDeviceIdService.class.getName()));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, fake);
        return app;
    }

    @Test
    public void contentThatDoesNotDecryptGivesNoText() {
        // bytes that were never encrypted with this key
        assertNull(SymmetricCrypto.decryptBase64("AAECAwQFBgcICQoLDA0ODw", "0123456789abcdef"));
        // The hex form fails in the same way and also gives null instead of throwing.
        assertNull(SymmetricCrypto.decryptHex("000102030405060708090a0b0c0d0e0f", "0123456789abcdef"));
    }

    @Test
    public void textThatDoesNotEncryptWithAKeyOfTheWrongSizeGivesNoContent() {
        // A key whose length is not valid for the cipher makes both encrypt calls return null
        // rather than throw.
        assertNull(SymmetricCrypto.encryptToBase64("hello", "short key"));
        assertNull(SymmetricCrypto.encryptToHex("hello", "short key"));
    }

    @Test
    public void oaidIsReadThroughTheIdServiceAndKept() throws Exception {
        Context app = offerIdService("oaid-123");
        OaidManager manager = new OaidManager();
        // Called on the test thread, getOaid returns an empty string at once. Only the call from a
        // worker thread below reaches the service.
        assertEquals("", manager.getOaid(app));

        AtomicReference<String> oaid = new AtomicReference<>();
        Thread thread = new Thread(() -> oaid.set(manager.getOaid(app)));
        thread.start();
        // Robolectric delivers the service connection through the main looper, so the loop keeps
        // idling it while the worker waits, for up to about five seconds.
        for (int i = 0; i < 500 && thread.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("oaid-123", oaid.get());

        // With the bind answer cleared, a second call still returns the first id, which shows the
        // value is kept after the first read. join(5000) without idling is enough because no bind
        // has to complete.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(null, null);
        AtomicReference<String> again = new AtomicReference<>();
        Thread second = new Thread(() -> again.set(manager.getOaid(app)));
        second.start();
        second.join(5000);
        assertEquals("oaid-123", again.get());

        // AdIdProvider gives no device id here and reports itself unavailable.
        assertNull(new AdIdProvider().getDeviceId(app));
        assertEquals(false, AdIdProvider.isAvailable());
    }

    @Test
    public void idServiceBinderFromAnotherProcessIsReadThroughAProxy() {
        IDeviceIdService2.DeviceIdBinderStub local = new IDeviceIdService2.DeviceIdBinderStub() {
            public String getOaid() { return ""; }
            public android.os.IBinder asBinder() { return this; }
        };
        // A plain Binder holds no local interface, so asInterface has to wrap it in a proxy rather
        // than return null.
        assertNotNull(local.asInterface(new Binder()));
    }

    @Test
    public void identifierServiceProxyAsksEachRemoteMethodByItsOwnCode() {
        // The fake remote answers by transaction code: code 1 writes a string and every other code
        // writes the int 1. The proxy must therefore send getIdentifier as code 1 and read
        // isTrackingLimited's int as true.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) reply.writeString("id-1");
                else reply.writeInt(1); // tracking is limited
                return true;
            }
        };
        IIdentifierService service = new IIdentifierService.IIdentifierServiceProxy(remote);
        assertEquals("id-1", service.getIdentifier());
        assertTrue(service.isTrackingLimited());
    }

    @Test
    public void idServiceWithoutAnOaidIsAskedAgainOnAXiaomiDevice() throws Exception {
        // With the manufacturer set and a service that answers a null oaid, each of the two calls
        // on a worker thread must finish without throwing. The second call covers asking the
        // service again.
        ShadowBuild.setManufacturer("Xiaomi");
        Context app = offerIdService(null);
        OaidManager manager = new OaidManager();
        for (int call = 0; call < 2; call++) {
            AtomicReference<Throwable> error = new AtomicReference<>();
            Thread thread = new Thread(() -> {
                try {
                    manager.getOaid(app);
                } catch (Throwable t) {
                    error.set(t);
                }
            });
            thread.start();
            for (int i = 0; i < 500 && thread.isAlive(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertNull(error.get());
        }
    }
}
