/*
 * Persists one event on a worker thread. It saves the event to the cache database, queues it in
 * the event store, logs its source and data, and then asks the upload scheduler to dispatch at the
 * event's priority.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.cleanup.EventStore;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger;

public class EventRecordTask implements Runnable {
    
    public final EventData event;
    public final EventCache database;
    
    /**
     * 构造函数
     * @param db 缓存
     * @param event Event
     */
    public EventRecordTask(EventCache db, EventData event) {
        this.database = db;
        this.event = event;
    }
    
    @Override
    public void run() {
        // One catch covers all the steps, so a failure in any step skips the ones after it and is
        // only logged, never thrown to the executor.
        try {
            // 保存到缓存数据库中
            EventCache.save(database, event);
            
            // 插入事件存储库
            EventStore.getInstance().insertAsync(event);
            
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 93), 
                    HexDecryptUtils.decrypt(new byte[]{}, 251) + event.getSource() + HexDecryptUtils.decrypt(new byte[]{}, 49) + event.getData().toString());
            
            // 触发上传任务
            int priority = event.getPriority();
            UploadScheduler.getInstance().dispatch(priority, false);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 19),
                    Base64DecryptUtils.decrypt(new byte[]{}, 50), e);
        }
    }
}
