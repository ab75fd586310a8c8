/*
 * Receives broadcasts and forwards install and request progress events to one HttpResponse
 * listener. onReceive drops an intent unless its action matches an expected value and one string
 * extra equals the adConfig given at construction. It then reads three int extras on
 * HttpClient.executor and picks a report method by the event value. setResponse and clearResponse
 * set and remove the listener, and each report method logs, then calls the listener only when one
 * is set.
 */
package app.sdk.lib.core.common.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.lib.core.common.util.Logger2;
import app.sdk.lib.core.common.util.HttpClient;

public class AdManager extends BroadcastReceiver {

    /**
     * Written by setResponse and clearResponse and read by report methods on executor threads;
     * each reader copies it to a local once so the null check and the call see the same object.
     */
    public HttpResponse response;
    public String adConfig;

    public AdManager(String adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }
        String action = intent.getAction();
        if (!Base64DecryptUtils.decrypt(new byte[]{}, 96).equals(action)) {
            return;
        }
        String adConfig = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 226));
        // TextUtils.equals treats two nulls as equal, so a receiver built with a null adConfig
        // accepts intents that lack this extra.
        if (!TextUtils.equals(this.adConfig, adConfig)) {
            return;
        }
        // The dispatch runs on the shared executor so onReceive returns at once; the intent is
        // final so the task can read it.
        HttpClient.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Integer.MIN_VALUE marks a missing extra; as an event it matches no case, so such
                // an intent does nothing, while a missing status or code is passed on as
                // MIN_VALUE.
                int event = intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 126), Integer.MIN_VALUE);
                int code = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 15), Integer.MIN_VALUE);
                int status = intent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 146), Integer.MIN_VALUE);

                Logger2.logf(HexDecryptUtils.decrypt(new byte[]{}, 190), new Object[]{});

                switch (event) {
                    case -8:
                        reportFinish();
                        break;
                    case -3:
                        reportStatus(status);
                        break;
                    case -2:
                        reportResult(status);
                        break;
                    case 1:
                        reportError();
                        break;
                    case 2:
                        reportComplete();
                        break;
                    case 4:
                        reportInstallSuccess();
                        // falls through: event 4 also reports install start
                    case 3:
                        reportInstallStart();
                        break;
                    // Event 5 uses status as a second selector: -3 detaches the listener and -2
                    // reports a retry with code, and any other status is ignored.
                    case 5:
                        switch (status) {
                            case -3:
                                clearListener();
                                break;
                            case -2:
                                reportRetry(code);
                                break;
                        }
                        break;
                }
            }
        });
    }

    public void setResponse(HttpResponse response) {
        // A null argument is ignored rather than clearing the listener, so removal must go through
        // clearResponse.
        if (response == null) {
            return;
        }
        this.response = response;
    }

    public void clearResponse() {
        response = null;
    }

    public final void reportStatus(int status) {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 8),
                HexDecryptUtils.decrypt(new byte[]{}, 248));
        HttpResponse current = response;
        if (current != null) {
            current.onStatus(status);
        }
    }

    /**
     * The int arrives as the intent's status extra (event -2) and is handed to onResult as its
     * code, with a null first argument.
     */
    public final void reportResult(int code) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 2),
                HexDecryptUtils.decrypt(new byte[]{}, 23));
        HttpResponse current = response;
        if (current != null) {
            current.onResult(null, code);
        }
    }

    /**
     * Receives the intent's code extra (event 5, status -2), not its status.
     */
    public final void reportRetry(int retry) {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 172),
                Base64DecryptUtils.decrypt(new byte[]{}, 88));
        HttpResponse current = response;
        if (current != null) {
            current.onRetry(null, retry);
        }
    }

    public final void reportFinish() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 215),
                Base64DecryptUtils.decrypt(new byte[]{}, 220));
        HttpResponse current = response;
        if (current != null) {
            current.onFinish();
        }
    }

    /**
     * Reached for event 2; the listener gets onEvent with both arguments null.
     */
    public final void reportComplete() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 147),
                Base64DecryptUtils.decrypt(new byte[]{}, 153));
        HttpResponse current = response;
        if (current != null) {
            current.onEvent(null, null);
        }
    }

    public final void reportInstallStart() {
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 140),
                Base64DecryptUtils.decrypt(new byte[]{}, 177));
        HttpResponse current = response;
        if (current != null) {
            current.onInstallStart();
        }
    }

    public final void reportInstallSuccess() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 33),
                Base64DecryptUtils.decrypt(new byte[]{}, 96));
        HttpResponse current = response;
        if (current != null) {
            current.onInstallSuccess();
        }
    }

    public final void reportError() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 249),
                HexDecryptUtils.decrypt(new byte[]{}, 86));
        HttpResponse current = response;
        if (current != null) {
            current.onFail(null);
        }
    }

    /**
     * Only notifies the listener through onDetach; the response field stays set, so later reports
     * still reach it until clearResponse runs.
     */
    public final void clearListener() {
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 93),
                Base64DecryptUtils.decrypt(new byte[]{}, 108));
        HttpResponse current = response;
        if (current != null) {
            current.onDetach(null);
        }
    }
}
