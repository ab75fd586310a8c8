package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

// imports: screens
// imports: web
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.ixvolix.WebViewActivity2;

import gameserver.web.GameServer;
// imports: paylimit
// imports: game-server
// imports: exit-update
// imports: ads-dispatch-banner
// imports: analytics
// imports: misc
// imports: game-bridge

/**
 * The bridge that the game screen calls: each method is joined to the part of the app for its purpose,
 * and results go back to the game as EventMessage or AdError posts on EventBus.
 */
public class AdManager implements LifecycleObserver {
    private static final AdManager instance = new AdManager();
    public Activity activity;

    public interface ExitCallBack {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public Context context() {
        return activity == null ? null : activity.getApplicationContext();
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // region screens
    // endregion screens

    // region web
    private final app.sdk.ads.core.xml.EventMessage wordConfig = new app.sdk.ads.core.xml.EventMessage();

    /** Opens the url in the in-app web page, under the url key that WebViewActivity2 reads. */
    private void openWebPage(String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity2.class);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[0], 98), url);
        activity.startActivity(intent);
    }

    private void openServerPage(String key, String param) {
        openWebPage(TextUtils.isEmpty(param) ? GameServer.getInstance().get(key) : param);
    }

    public void openUrl(String url) {
        if (activity != null) {
            sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, url, null);
        }
    }

    public int openDeepLink(String deepLink) {
        return activity != null && sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, deepLink, null) ? 1 : 0;
    }

    public void openAppraise() {
        if (activity != null) {
            sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, "market://details?id=" + activity.getPackageName(), null);
        }
    }

    public void openInnerUrl(String url) {
        openWebPage(url);
    }

    public void OpenWebGLGame(String url) {
        openWebPage(url);
    }

    public void openActivityWeb(String url, String gravity) {
        openWebPage(url);
    }

    public void openDialogWeb(String url, String gravity) {
        openWebPage(url);
    }

    public void openClientCenter(String url, String title, boolean isUnion) {
        openWebPage(url);
    }

    public void openActivityPage() {
        openServerPage("activityPage", null);
    }

    public void openFeedback() {
        openServerPage("feedback", null);
    }

    public void openFeedback(String info) {
        openServerPage("feedback", null);
    }

    public void openFeedback(String info, String extra) {
        openServerPage("feedback", null);
    }

    public void openRank() {
        openServerPage("rankPage", null);
    }

    public void openIntegralActivity() {
        openServerPage("integral", null);
    }

    public void openNewIntegralActivity(String token) {
        openServerPage("integral", null);
    }

    public void openNewIntegralActivityV3(String token) {
        openServerPage("integral", null);
    }

    public void openQuestionH5(String param) {
        openServerPage("question", param);
    }

    public void openQuestionnaire(String param) {
        openServerPage("question", param);
    }

    public void openSurveyH5(String param) {
        openServerPage("survey", param);
    }

    public void getChatList() {
        post(GameServer.getInstance().get("chat"));
    }

    public void getMailConfig(String param) {
        post(GameServer.getInstance().get("mail"));
    }

    public void sumbitRankData(String cacheJson, int score, int level, int gameId, int id) {
        post(GameServer.getInstance().submitRank(cacheJson));
    }

    public void getQuestionWinConfig() {
        post(new EventMessage(13, "", GameServer.getInstance().get("questionConfig")));
    }

    public void getSurveyWinConfig() {
        post(new EventMessage(16, "", GameServer.getInstance().get("surveyConfig")));
    }

    public int getQuestionResState() {
        return stateOf("questionState");
    }

    public int getSurveyResState() {
        return stateOf("surveyState");
    }

    private int stateOf(String key) {
        try {
            return Integer.parseInt(GameServer.getInstance().get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void getSurveyVerForNet() {
        post(new EventMessage(27, !GameServer.getInstance().get("surveyConfig").isEmpty() && getSurveyResState() == 0));
    }

    public void wordFilterUpdate() {
        String xml = GameServer.getInstance().get("words");
        if (!xml.isEmpty()) {
            wordConfig.parse(xml);
        }
    }

    /** The message with every listed word masked. */
    public String wordFilter(String message) {
        if (message == null) {
            return null;
        }
        String result = message;
        for (String word : wordConfig.splitEntries) {
            if (!word.isEmpty()) {
                result = result.replace(word, "*");
            }
        }
        return result;
    }
    // endregion web

    // region paylimit
    // endregion paylimit

    // region game-server
    // endregion game-server

    // region exit-update
    // endregion exit-update

    // region ads-dispatch-banner
    // endregion ads-dispatch-banner

    // region analytics
    // endregion analytics

    // region misc
    // endregion misc

    // region game-bridge
    // endregion game-bridge
}
