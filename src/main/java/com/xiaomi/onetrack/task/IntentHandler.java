/*
 * Handles a received broadcast intent on a worker thread. For either of two accepted actions it
 * logs, asks the upload scheduler to dispatch, and schedules a report upload; any other action is
 * ignored.
 */
package com.xiaomi.onetrack.task;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.scheduler.ReportScheduler;
import com.xiaomi.onetrack.util.Logger;

public class IntentHandler implements Runnable {
    
    public final AnalyticsReceiver receiver;
    
    public final Intent intent;
    
    /**
     * 构造函数
     * @param receiver Broadcast Receiver
     * @param intent 接收到的Intent
     */
    public IntentHandler(AnalyticsReceiver receiver, Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }
    
    @Override
    public void run() {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 3))
                || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 152))) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 134),
                    HexDecryptUtils.decrypt(new byte[]{}, 163));
            
            // 按 action 选择上传类型
            int type = action.equals(HexDecryptUtils.decrypt(new byte[]{}, 65)) ? 0 : 2;
            UploadScheduler.getInstance().dispatch(type, false);
            
            // 触发定时任务
            ReportScheduler.getInstance().scheduleUpload();
        }
    }
}
