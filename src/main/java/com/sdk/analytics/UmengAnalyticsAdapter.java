/*
 * Sends tracker events to Umeng's MobclickAgent and payments to UMGameAgent, implementing
 * BaseTracker callbacks, most of them empty. onEvent copies the caller's map into typed parameters
 * and adds DeviceInfo fields. It logs the result and passes it through
 * TrackerUtils.backgroundSeconds. It then reports under the plain event name, or under composite
 * names built from map fields and a label chosen by the event.
 */
package com.sdk.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Set;

import app.cache.base.common.log.Logger;
import app.cache.core.util.TrackerUtils;
import app.cache.model.BaseTracker;

public class UmengAnalyticsAdapter extends BaseTracker {
      private static final String emptyKey = null;

      @Override
      public boolean init(Context context) {
            // Logs and calls TrackerUtils.adMarkView; it returns true whatever happens.
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 102));
            TrackerUtils.adMarkView(context);
            return true;
      }

      @Override
      public void onResume(Activity activity) {

      }

      @Override
      public void onPause(Activity activity) {

      }

      @Override
      public void onDestroy(Activity activity) {

      }
      @Override
      public void onStop(Activity activity) {
      }


      @Override
      public void onEvent(Context context, String event, HashMap<String, String> map) {
            StringBuilder sb = new StringBuilder();
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 4)).append(event);
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 89), sb.toString());

            HashMap<String, Object> sub_map = new HashMap<String, Object>();

            // attrValue stays empty unless event equals one of the six names below, and empty
            // selects the plain-name report at the end.
            String attrValue = "";
            if (event.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) {
                  attrValue = HexDecryptUtils.decrypt(new byte[]{}, 29);
            } else if (event.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
                  attrValue = Base64DecryptUtils.decrypt(new byte[]{}, 56);
            } else if (event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
                  attrValue = HexDecryptUtils.decrypt(new byte[]{}, 10);
            } else if (event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 97))) {
                  attrValue = HexDecryptUtils.decrypt(new byte[]{}, 242);
            } else if (event.equals(HexDecryptUtils.decrypt(new byte[]{}, 158))) {
                  attrValue = Base64DecryptUtils.decrypt(new byte[]{}, 13);
            } else if (event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                  attrValue = HexDecryptUtils.decrypt(new byte[]{}, 225);
            }

            Set<String> mapKeys = map.keySet();
            // Copies every entry except the one whose key equals the string checked just below.
            for (String key : mapKeys) {
                  if (Base64DecryptUtils.decrypt(new byte[]{}, 193).equals(key))
                        continue;

                  String value = map.get(key);
                  //通过key区分是int还是string
                  if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 148)) && !TextUtils.isEmpty(value)) {
                        // Keys holding the marker string with a non-empty value are parsed as int;
                        // a parse failure, e.g. value "12a", stores the string instead.
                        try {
                              int v = Integer.valueOf(value);
                              sub_map.put(key, v);
                        } catch (Exception e) {
                              sub_map.put(key, value);
                        }
                  } else {
                        // All other values, including null or empty ones, are stored as given.
                        sub_map.put(key, value);
                  }
            }
            // Device fields go in after the copy, so they replace any caller entry under the same
            // key.
            sub_map.put(Base64DecryptUtils.decrypt(new byte[]{}, 117), DeviceInfo.getSystemInfo());
            sub_map.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), DeviceInfo.getAppId());
            sub_map.put(HexDecryptUtils.decrypt(new byte[]{}, 149), DeviceInfo.computeHashedId());
            // The ad ID and stored text are added only when non-empty; each getter is called
            // twice.
            if (!TextUtils.isEmpty(DeviceInfo.getSavedAdId())) {
                  sub_map.put(Base64DecryptUtils.decrypt(new byte[]{}, 191), DeviceInfo.getSavedAdId());
            }
            if (!TextUtils.isEmpty(DeviceInfo.readStoredText())) {
                  sub_map.put(HexDecryptUtils.decrypt(new byte[]{}, 192), DeviceInfo.readStoredText());
            }

            StringBuilder sb_logs = new StringBuilder();
            sb_logs.append(HexDecryptUtils.decrypt(new byte[]{}, 130)).append(event).append(Base64DecryptUtils.decrypt(new byte[]{}, 35)).append(attrValue)
                   .append(Base64DecryptUtils.decrypt(new byte[]{}, 247)).append(sub_map.toString());

            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 35), sb_logs.toString());
            // eventParams is what gets sent; sub_map itself is only logged.
            HashMap eventParams = TrackerUtils.backgroundSeconds(sub_map);
            // With a label, one or two events are sent: a first composite name for three specific
            // events, then in every case a name built from location name, sdk id and label.
            if (attrValue.length() > 0) {
                  if (event.equals(HexDecryptUtils.decrypt(new byte[]{}, 209)) || event.equals(Base64DecryptUtils.decrypt(new byte[]{}, 228)) || event.equals(HexDecryptUtils.decrypt(new byte[]{}, 232))) {
                        StringBuilder sb_event = new StringBuilder();
                        // StringBuilder appends a missing map value as the text "null", so an
                        // absent key still yields a name.
                        sb_event.append(Base64DecryptUtils.decrypt(new byte[]{}, 229)).append(map.get(Base64DecryptUtils.decrypt(new byte[]{}, 229)))
                                .append(HexDecryptUtils.decrypt(new byte[]{}, 158)).append(attrValue);
                        MobclickAgent.onEventObject(context, sb_event.toString(), eventParams);
                  }

                  String sdkid = map.get(HexDecryptUtils.decrypt(new byte[]{}, 24));
                  String locatName = map.get(Base64DecryptUtils.decrypt(new byte[]{}, 154));
                  // A label containing this marker replaces the map's sdk id with a fixed one.
                  if (attrValue.contains(Base64DecryptUtils.decrypt(new byte[]{}, 34))) {
                        sdkid = HexDecryptUtils.decrypt(new byte[]{}, 72);
                  }

                  StringBuilder builder = new StringBuilder();
                  builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 203)).append(locatName).append(Base64DecryptUtils.decrypt(new byte[]{}, 226))
                         .append(sdkid).append(Base64DecryptUtils.decrypt(new byte[]{}, 151)).append(attrValue);
                  MobclickAgent.onEventObject(context, builder.toString(), eventParams);
            } else {
                  // Without a label, the event is reported under the name it arrived with.
                  MobclickAgent.onEventObject(context, event, eventParams);
            }
      }

      @Override
      public void onProfileChange(Context context, String provider, String puid) {
      }

      @Override
      public void onAccountChange(Context context, String provider) {
      }

      @Override
      public void payWithItem(double cash, String itemType, int itemCount, double productAmount, int providerId) {
            // Arguments are handed to UMGameAgent.pay unchanged; payWithAmount uses its
            // three-argument form.
            UMGameAgent.pay(cash, itemType, itemCount, productAmount, providerId);
      }

      @Override
      public void payWithAmount(double cash, double coin, int providerId) {
            UMGameAgent.pay(cash, coin, providerId);
      }

      @Override
      public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
      }

}
