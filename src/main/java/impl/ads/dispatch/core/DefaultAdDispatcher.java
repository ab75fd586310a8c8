package impl.ads.dispatch.core;

import android.app.Application;
import android.content.Context;

import app.cache.base.common.registry.ads.AdDispatcher;
import com.qq.e.comm.plugin.manager.PluginManager;

/** The registered ad dispatcher. */
public class DefaultAdDispatcher implements AdDispatcher {
    @Override
    public void applicationAttachBaseContext(Application application, Context context) {
    }

    @Override
    public void applicationOnCreate(Application application) {
        PluginManager.getInstance().start(application);
    }
}
