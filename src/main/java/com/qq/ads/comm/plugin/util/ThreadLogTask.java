/*
 * Logs the running thread's name, then sets the busy flag around the session save. If save throws,
 * the flag stays set, because no finally clears it.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;

// 记录当前线程名，然后在忙碌标记期间执行保存
public final class ThreadLogTask implements Runnable {

    @Override
    public void run() {
        String message = HexDecryptUtils.decrypt(new byte[]{}, 243);
        Logger.log(message, Thread.currentThread().getName());
        SessionStore.setBusy(true);
        SessionStore.save();
        SessionStore.setBusy(false);
    }
}
