/*
 * Implements AdSourceRequest by handing its calls to two shared singletons: results, scheduling
 * and priority go to ResultCallback, while init sets up the default EventMessage and then writes a
 * log entry.
 */
package app.idcard.feature.ad;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.razerdp.annotations.modules.ServiceImpl;

import app.idcard.core.base.module.net.model.HttpResponse;
import app.idcard.core.base.module.service.AdSourceRequest;
import app.idcard.core.base.util.Logger;

@ServiceImpl
public class AdManager implements AdSourceRequest {

    @Override
    public void onResult(HttpResponse response) {
        // A null response is dropped here, so ResultCallback never receives null from this path.
        if (response == null)
            return;
        ResultCallback.getInstance().onResult(response);
    }

    @Override
    public void scheduleTask(int interval) {
        // The second argument is passed as null; how schedule treats it is up to ResultCallback.
        ResultCallback.getInstance().schedule(interval, null);
    }

    @Override
    public void init(Context context) throws InterruptedException {
        EventMessage eventMessage = EventMessage.getDefault();
        // getDefault may return null, in which case setup is skipped but the log call still runs.
        if (eventMessage != null) {
            eventMessage.init(context);
        }
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 141));

    }

    @Override
    public int getPriority() {
        return ResultCallback.getInstance().priority;
    }
}
