/*
 * Lazily created singleton using double-checked locking on a volatile field. applySampling buckets
 * an id by its hash into 0–99 and keeps the stored device info only for buckets below the
 * configured percentage. Otherwise it removes the stored value.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;

// 按采样比例决定保存设备信息或清除已保存的值
public class UploadScheduler {
    public static volatile UploadScheduler instance = null;
    public static UploadScheduler getInstance(){
        if(instance==null){
            synchronized (UploadScheduler.class){
                if(instance==null){
                    instance =  new UploadScheduler();
                }
            }
        }
        return instance;
    }

    public void applySampling(String id) {
        try {
            int postValue = SdkContext.getInstance().getUrlBuilder().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 201), 0);

            // Example: threshold 30 and hashCode 1234 give bucket 34, which is not below 30, so
            // the value is cleared. An empty id or a threshold of 0 always clears. Math.abs of the
            // remainder stays within 0–99, even for Integer.MIN_VALUE, which gives 48.
            if (!TextUtils.isEmpty(id) && Math.abs(id.hashCode() % 100) < postValue) {
                saveSessionValue();
            }
            else {
                clearStoredValue();
            }

        }
        catch (Exception e) {
            // Any exception in sampling, saving or clearing is only logged, so the call never
            // throws.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 216) + e.getMessage());
        }
    }

    private void saveSessionValue(){
        Context context = SdkContext.getInstance().getContext();
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 141), Context.MODE_PRIVATE).edit();
        String value = DeviceInfo.getDeviceInfo();
        editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 183), value);
        // apply() writes asynchronously and does not report failure.
        editor.apply();
    }

    private void clearStoredValue(){
        Context context = SdkContext.getInstance().getContext();
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 240), Context.MODE_PRIVATE).edit();
        editor.remove(HexDecryptUtils.decrypt(new byte[]{}, 129));
        editor.apply();
    }
}
