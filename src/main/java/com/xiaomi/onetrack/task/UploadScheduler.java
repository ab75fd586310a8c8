/*
 * Uploads cached events to a server and turns each reply into follow-up actions. A single instance
 * is built lazily through the holder class and owns a background looper thread. Requests from
 * dispatch go to that thread's RetryHandler. flushBatch drains the EventCache one batch at a time
 * for a given action policy. Each batch's JSON array is gzip-compressed, AES-encrypted with a key
 * derived from the first device id and posted with HttpHelper; its rows are deleted only after
 * handleResponse reports success, and a failed upload stops the flush and leaves the batch cached.
 */
package com.xiaomi.onetrack.task;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.ResponseHandler;
import com.xiaomi.onetrack.crypto.AesCrypto;
import com.xiaomi.onetrack.crypto.ByteCodec;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.network.HttpHelper;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.KeyManager;
import com.xiaomi.onetrack.util.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadScheduler {

    public static final String TAG = null;
    public static final String KEY_CONTENT = null;
    public static final String KEY_ENCODING = null;
    private static final String KEY_PAYLOAD = null;
    private static final String KEY_RESULT = null;
    private static final String KEY_ERROR = null;

    // initializeOnDemandHolderIdiom：类加载时互斥等待，高效保证执行顺序
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, so the handler thread starts on the first
         * getInstance call rather than when UploadScheduler itself is loaded.
         */
        private static final UploadScheduler INSTANCE = new UploadScheduler();

        private InstanceHolder() {
        }

        public static UploadScheduler getInstance() {
            return INSTANCE;
        }
    }

    private UploadScheduler() {
        startHandlerThread();
    }

    public static UploadScheduler getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Assigned once, by startHandlerThread during construction; dispatch still checks it for null
     * before use.
     */
    private RetryHandler handler;

    private void startHandlerThread() {
        HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 200));
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive; once the thread is started, getLooper waits until the
        // looper exists.
        handlerThread.start();
        handler = new RetryHandler(handlerThread.getLooper());
    }

    /**
     * Synchronized, so concurrent callers hand their requests to the handler one at a time;
     * triggerSource and immediate pass unchanged to RetryHandler.scheduleMessage.
     */
    public synchronized void dispatch(int triggerSource, boolean immediate) {
        if (null != handler) {
            handler.scheduleMessage(triggerSource, immediate);
        } else {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 28));
        }
    }

    /**
     * Returns true only for result code 0. Code -3 makes ConfigManager fetch its config again but
     * still returns false, and any other code or a JSON parse failure also gives false, so the
     * caller keeps the batch.
     */
    private boolean handleResponse(String result) {
        boolean done = false;
        try {
            JSONObject resultJson = new JSONObject(result);
            int code = resultJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 133));
            if (code == 0) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 49));
                ResponseHandler.submitPending(resultJson);
                done = true;
            } else if (code == -3) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 83));
                ConfigManager.getInstance().fetchConfig();

            } else {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{70, 71, 81, 73, 90, 119, 90, 105, 66, 51, 85,
                                119, 88, 106, 108, 81, 80, 108, 115, 61, 10}, 65),
                        Base64DecryptUtils.decrypt(new byte[]{}, 248) + code);
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 160),
                    e);
        }
        return done;
    }

    /**
     * Returns false as soon as one batch fails to upload, and true when the cache has no more
     * batches, when a batch flagged isLast has been uploaded, or when deletion removes nothing.
     */
    public boolean flushBatch(int actionPolicy) {
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 122));

        while (true) {
            EventBatch batch = EventCache.getInstance().queryEvents(actionPolicy);
            if (null == batch) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 107) + actionPolicy);
                break;
            }

            ArrayList<Long> ids = batch.ids;
            boolean success = uploadEvents(batch.events);

            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 137) + success);
            if (!success) {
                return false;
            }
            // Rows are removed only after the server has accepted them, so a stop between upload
            // and delete can lead to a batch being sent again but not to it being dropped.
            int count = EventCache.getInstance().deleteByIds(ids);
            // If nothing was deleted, the next query could return the same rows and upload them
            // again without end, so the flush stops here while still reporting success.
            if (count == 0) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 78),
                        new Throwable());
                return true;
            }
            // isLast ends the loop without another query; for example, a policy with three batches
            // makes three uploads and stops after the third.
            if (batch.isLast) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 11)
                        + actionPolicy);
                break;
            }
        }

        return true;
    }

    private boolean uploadEvents(JSONArray eventArray) {
        boolean success = false;
        try {
            String baseUrl = KeyManager.getInstance().getServerUrl();
            String request = eventArray.toString();
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 237),
                    HexDecryptUtils.decrypt(new byte[]{}, 240) + request);

            // A null from gzipCompress becomes a null from encryptPayload; encrypted.length then
            // throws, and the catch below turns that into false.
            byte[] compressed = gzipCompress(request);
            byte[] encrypted = encryptPayload(compressed);

            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 94),
                    Base64DecryptUtils.decrypt(new byte[]{}, 80) + request.length()
                            + HexDecryptUtils.decrypt(new byte[]{}, 119) + encrypted.length);

            String result = HttpHelper.postBytes(baseUrl, encrypted);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{114, 57, 43, 122, 51, 76, 51, 90, 118, 77, 54, 76,
                            53, 89, 76, 114, 104, 101, 65, 61, 10}, 250), HexDecryptUtils.decrypt(new byte[]{}, 215)
                    + result);

            // An empty or null reply counts as a failure without being parsed.
            if (!TextUtils.isEmpty(result)) {
                success = handleResponse(result);
            }
        } catch (Exception ex) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 170),
                    ex);
        }
        return success;
    }

    private static byte[] gzipCompress(String data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gzipOutputStream = null;
        try {
            // The initial capacity is the uncompressed byte length; the buffer can still grow past
            // it if needed.
            byteArrayOutputStream = new ByteArrayOutputStream(
                    data.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 210)).length);
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(data.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 152)));
            // finish writes the remaining deflate data and the gzip trailer into the buffer;
            // without it, toByteArray would return an incomplete stream.
            gzipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 26),
                    HexDecryptUtils.decrypt(new byte[]{}, 155) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(gzipOutputStream);
        }
    }

    private byte[] encryptPayload(byte[] gzip) {
        if (null == gzip) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 75));
            return null;
        }
        // Requires getDeviceIds to return at least one element, because an empty array throws here
        // and the exception reaches the catch in uploadEvents. Element 0 is decoded by ByteCodec
        // into the raw AES key bytes.
        String key = ConfigManager.getInstance().getDeviceIds()[0];
        byte[] aesKey = ByteCodec.decode(key);
        return AesCrypto.encrypt(gzip, aesKey);
    }
}
