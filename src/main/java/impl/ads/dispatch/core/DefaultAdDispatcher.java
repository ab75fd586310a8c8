/*
 * An ad dispatcher named "mimo" that fills the base dispatcher's six agent slots with this
 * package's agents. It records the Application in AppContext at both application hooks. On create
 * it also loads the ad source and starts the plugin manager, and checkAD passes straight to
 * loadAD.
 */
package impl.ads.dispatch.core;

import android.app.Application;
import android.content.Context;

import ad.sdk.core.core.BaseMsgAgent;
import ad.sdk.core.dispatch.AdInfo2;
import ad.sdk.core.dispatch.AdSourceRequest;
import ads.sdk.core.base.app.AppContext;
import app.cache.base.common.registry.ads.AdDispatcher;
import com.qq.e.comm.plugin.manager.PluginManager;

/** The registered ad dispatcher: the MiMo source with its agents, started with the Application. */
public class DefaultAdDispatcher extends ad.sdk.core.dispatch.AdDispatcher implements AdDispatcher {
    public DefaultAdDispatcher() {
        baseInitAgent = new MimoInitAgent();
        baseSplashAgent = new MimoSplashAgent();
        baseIntersitialAgent = new MimoInterstitialAgent();
        baseBannerAgent = new MimoBannerAgent();
        baseMsgAgent = new MimoMsgAgent();
        baseRewardVideoAgent = new MimoRewardVideoAgent();
    }

    @Override
    public String getName() {
        return "mimo";
    }

    @Override
    public void applicationAttachBaseContext(Application application, Context context) {
        // Set already in attachBaseContext, so code running before onCreate finds the Application.
        AppContext.getInstance().setApplication(application);
    }

    @Override
    public void applicationOnCreate(Application application) {
        AppContext.getInstance().setApplication(application);
        // Loading the source here means ad initialization begins with the app, before any ad is
        // asked for.
        loadAdSource(new AdSourceRequest("", ""));
        PluginManager.getInstance().start(application);
    }

    @Override
    public void checkAD(AdInfo2 adInfo2) {
        loadAD(adInfo2);
    }
}
