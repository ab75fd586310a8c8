/*
 * Keeps a running amount in SharedPreferences and, when a requested amount would break a limit
 * chosen by the id value, shows a centered dialog with a message. onPrefsName must run first: it
 * binds prefs, loads the count and clears it on a month change. onAdEvent then adds each event's
 * style value, stamps the time and reports to AdManager2's config, whose count then replaces the
 * local one. checkAndShow loads id lazily from PrefsStore2, picks a message from id and the
 * requested amount, and hands it to showDialog, which builds the dialog inside a Runnable passed
 * to HttpResponse2.post.
 */
package app.config.net.params;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.channel.ChannelConfig;
import com.tz.qqdzz.mig.R;

import java.util.Calendar;

import app.config.core.base.host.AppContextHolder;
import app.config.core.base.info.AdInfo2;
import app.config.core.sdk.ads.AdManager2;
import app.config.core.sdk.ads.model.AdConfig2;
import app.config.core.sdk.util.HttpResponse2;
import app.config.core.sdk.util.Logger;
import app.config.core.sdk.util.PrefsStore2;
import app.config.core.sdk.util.ScreenInfo;

public class EventMessage {
    /**
     * -1 means not yet loaded; checkAndShow fills it once and reuses it on later calls.
     */
    public int id = -1;
    /**
     * In-memory running total; AdManager2's config count overwrites it whenever that config is
     * present.
     */
    public int adCount = 0;
    /**
     * Stays null until onPrefsName runs, so every method that reads or writes prefs throws
     * NullPointerException before then.
     */
    public SharedPreferences prefs = null;
    
    /**
     * Raises the in-memory total first, then writes two preference values; apply() saves them
     * asynchronously.
     */
    public void addCount(int v) {
        adCount += v;
        prefs.edit().putInt(Base64DecryptUtils.decrypt(new byte []{}, 143), getCount() + v).apply();
        prefs.edit().putInt(Base64DecryptUtils.decrypt(new byte []{}, 254), getStoredCount() + v).apply();
    }


    public int getStoredCount() {
        return prefs.getInt(HexDecryptUtils.decrypt(new byte []{}, 0), 0);
    }


    public int getCount() {
        return adCount;
    }

    /**
     * Only the Calendar.MONTH fields of now and the stored timestamp are compared. A missing
     * timestamp defaults to now, so a first run never resets.
     */
    public void resetIfNewMonth() {
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        calendar.setTimeInMillis(currentTimeMillis);
        int monthIndex = calendar.get(Calendar.MONTH);
        calendar.setTimeInMillis(prefs.getLong(Base64DecryptUtils.decrypt(new byte []{}, 175), currentTimeMillis));
        if (monthIndex != calendar.get(Calendar.MONTH)) {
            prefs.edit().putInt(Base64DecryptUtils.decrypt(new byte []{}, 218), 0).apply();
            adCount = 0;
        }
    }

    /**
     * Returns true only when a message was chosen and the dialog posted; bitRate is the amount
     * being requested.
     */
    public boolean checkAndShow(final int bitRate) {
        String channel = ChannelConfig.getValue(HexDecryptUtils.decrypt(new byte []{}, 64));
        // Skips every check when the channel is null or matches one value and AdInfo2 is disabled.
        if ((channel == null || channel.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte []{}, 165))) && !AdInfo2.getInstance().isEnabled()) {
            return false;
        }
    
        // Catching Throwable keeps the previous adCount if reading the config fails.
        try {
            AdConfig2 adCfg = AdManager2.adConfig;
            if (adCfg != null) {
                adCount = adCfg.getAdCount();
            }
        } catch (Throwable e) {
        }

        if (id == -1) {
            // Whether this stored string is empty picks which key and default are read; parseInt
            // throws NumberFormatException on a non-numeric value.
            boolean noKey = TextUtils.isEmpty(PrefsStore2.getString(HexDecryptUtils.decrypt(new byte []{}, 148), ""));
            id = Integer.parseInt(PrefsStore2.getString(noKey ?
                    Base64DecryptUtils.decrypt(new byte []{}, 126) : HexDecryptUtils.decrypt(new byte []{}, 110), noKey ?
                            Base64DecryptUtils.decrypt(new byte []{}, 220) : HexDecryptUtils.decrypt(new byte []{}, 124)));
        }
        String msg = null;
        String tag = Base64DecryptUtils.decrypt(new byte []{}, 206);
        Logger.logDebug(tag, Base64DecryptUtils.decrypt(new byte []{}, 245) + adCount + HexDecryptUtils.decrypt(new byte []{}, 153) + id);
        // Negative ids and ids 0 to 7 each get a fixed message; 8 to 15 and 16 to 17 get limits;
        // 18 and above never get a message.
        if (id < 0) {
            msg = Base64DecryptUtils.decrypt(new byte []{}, 241);
        } else if (id < 8) {
            msg = HexDecryptUtils.decrypt(new byte []{}, 132);
        // below 16: at most 5000 per call and 20000 in total; below 18: 10000 and 40000
        } else if ((id < 16 && (bitRate > 5000 || adCount + bitRate > 20000)) || (id < 18 && (bitRate > 10000 || adCount + bitRate > 40000))) {
            // Example: id 12, adCount 18000, bitRate 3000 gives 21000 > 20000, so diff is 2000 and
            // is shown as 20.0 after dividing by 100.
            int diff = id < 16 ? (20000 - adCount) : (40000 - adCount);
            // Clamps to zero once the total has already passed the limit, so no negative remainder
            // is shown.
            if (diff < 0) {
                diff = 0;
            }
            msg = (id < 16 ? HexDecryptUtils.decrypt(new byte []{}, 195) : HexDecryptUtils.decrypt(new byte []{}, 205)) + (diff / (float)100) + (id < 16 ? Base64DecryptUtils.decrypt(new byte []{}, 112) : HexDecryptUtils.decrypt(new byte []{}, 168));
        }
        if (msg != null) {
            showDialog(msg);
        }
        return msg != null;
    }

    /**
     * Builds the dialog inside the Runnable; the width is four fifths of the screen, e.g. 864
     * pixels on a 1080-pixel screen.
     */
    public final void showDialog(final String message) {
        HttpResponse2.post(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(AppContextHolder.getInstance().getContext(), R.style.kt9);
                dialog.setCancelable(true);
                // Back press dismisses the dialog, but touches outside it do not.
                dialog.setCanceledOnTouchOutside(false);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Clearing the window background lets the inflated layout draw its own.
                    window.setBackgroundDrawable(null);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        attributes.gravity = Gravity.CENTER;
                    }
                    window.setAttributes(attributes);
                }
    
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(AppContextHolder.getInstance().getContext()).inflate(R.layout.cpa, null);
                TextView textView = (TextView) linearLayout.findViewById(R.id.tv_content);
                TextView textView2 = (TextView) linearLayout.findViewById(R.id.tv_OK);
                
                int i = ScreenInfo.getWidth(AppContextHolder.getInstance().getContext()).getScreenWidth() * 4 / 5;
                dialog.setContentView(linearLayout, new LinearLayout.LayoutParams(i, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.cancel();
                    }
                });
    
                textView.setText(message);
    
                dialog.show();
            }
        });
    }

    public void onAdEvent(AdOverlayView am) {
        resetIfNewMonth();
        // Only events whose getAdInfo is 0 are counted, stamped and reported.
        if (am.getAdInfo() == 0) {
            addCount(am.getAdStyle());
            prefs.edit().putLong(HexDecryptUtils.decrypt(new byte []{}, 26), System.currentTimeMillis()).apply();
            try {
                AdConfig2 adCfg = AdManager2.adConfig;
                if (adCfg != null) {
                    adCfg.report(am.getAdStyle());
                    // After reporting, the config's own count replaces the locally added total.
                    adCount = AdManager2.adConfig.getAdCount();
                }
            } catch (Throwable e) {
            }
        }
    }


    /**
     * Must run before any other method here; it loads the stored count, then clears it when the
     * month has changed.
     */
    public void onPrefsName(String name) {
        prefs = AppRuntime.getInstance().getApplication().getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        adCount = prefs.getInt(HexDecryptUtils.decrypt(new byte []{}, 163), 0);
        resetIfNewMonth();
    }
}
