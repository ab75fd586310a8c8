/*
 * Base type for analytics modules. Every hook has an empty default body, so a module overrides
 * only the calls it supports and ignores the rest silently. The hooks cover the Application and
 * activity lifecycle, custom events with and without labels or counters, virtual-currency bonuses,
 * purchases and payments, level progress, page timing, sign-in and account data, the first-launch
 * event list, the GL context and common or custom parameters.
 */
package app.cache.cache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** An analytics module that AnalyticsManager loads from its config and hands every call on to. */
public abstract class AnalyticsBase {
    public void applicationAttachBaseContext(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void init(Context ctx) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * The event overloads differ only in the label: none, a single string, or a map, plus a
     * counter in eventValue.
     */
    public void event(Context ctx, String eventId) {
    }

    public void event(Context ctx, String eventId, String label) {
    }

    public void event(Context ctx, String eventId, HashMap<String, String> label) {
    }

    public void eventValue(Context ctx, String eventId, HashMap<String, String> label, int counter) {
    }

    /**
     * The bonus, buy, use and pay overloads describe in-game currency and item flows; source
     * identifies where money or items came from.
     */
    public void bonus(double money, int source) {
    }

    public void bonus(String item, int amount, double price, int source) {
    }

    public void buy(String item, int amount, double price) {
    }

    public void use(String item, int amount, double price) {
    }

    public void pay(double cash, double virtual, int source) {
    }

    public void pay(double cash, String item, int amount, double price, int source) {
    }

    /**
     * The level hooks pair startLevel with a finish or fail call for the same level id, and the
     * fail call takes a reason.
     */
    public void startLevel(String levelId) {
    }

    public void finishLevel(String levelId, String reason) {
    }

    public void failLevel(String levelId, String reason) {
    }

    /**
     * onPageStart and onPageEnd bracket a page by name, so a module that overrides them can time
     * the page.
     */
    public void onPageStart(String pageName) {
    }

    public void onPageEnd(String pageName) {
    }

    public void profileSignIn(String userID) {
    }

    public void profileSignIn(String provider, String userID) {
    }

    public void profileSignOff() {
    }

    public void setAccountId(String accountId) {
    }

    public void setPlayerLevel(int level) {
    }

    public void setFirstLaunchEvent(Context ctx, List<String> executed) {
    }

    public void setOpenGLContext(GL10 glContext) {
    }

    public void trackCommonParameter(Map<String, Object> parameter) {
    }

    public void trackCustomParameter(String parameter) {
    }
}
