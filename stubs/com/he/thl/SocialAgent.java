/*
 * Stand-in for the social agents' base class (the WeChat/QQ agent library, not available here). A plain agent:
 * it keeps what it was given (user info, login state, requests) and answers from that state.
 */
package com.he.thl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import sdk.core.api.HttpResponse;
import sdk.core.api.ResultCallback;

public abstract class SocialAgent {
    public Context context;
    public boolean inited;
    public boolean logined;
    public final HashMap<String, String> userInfo = new HashMap<>();
    public HashMap<String, String> lastShare;
    public ResultCallback pendingShare;
    public String[] lastMiniProgram;
    public String[] lastCustomer;
    public int opened;

    public abstract int getType();

    public void init(Context context, Runnable onInited) {
        this.context = context;
        inited = true;
        onInited.run();
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isSupported() {
        return inited;
    }

    public void login(ResultCallback callback) {
        logined = inited;
        callback.onResult(new HttpResponse(logined, userInfo));
    }

    public void loginWithType(int type, ResultCallback callback) {
        login(callback);
    }

    public void logout() {
        logined = false;
    }

    public boolean isLogined() {
        return logined;
    }

    public HttpResponse getLoginResult() {
        return logined ? new HttpResponse(true, userInfo) : null;
    }

    public HttpResponse getUserInfo() {
        return userInfo.isEmpty() ? null : new HttpResponse(true, userInfo);
    }

    public void setUserInfo(HashMap<String, String> info) {
        userInfo.putAll(info);
    }

    public void updateUserInfo(ResultCallback callback) {
        callback.onResult(new HttpResponse(logined, userInfo));
    }

    public void updateUserInfo(ResultCallback callback, int type) {
        updateUserInfo(callback);
    }

    /** The share goes to the agent's app; its answer comes when the user returns (onActivityResult). */
    public void share(HashMap<String, String> params, ResultCallback callback) {
        lastShare = params;
        pendingShare = callback;
    }

    public void invite(HashMap<String, String> params, ResultCallback callback) {
        share(params, callback);
    }

    public boolean inviteEnable() {
        return inited;
    }

    public void launchMiniProgram(String appId, String path) {
        lastMiniProgram = new String[]{appId, path};
    }

    public void openWxCustomer(String corpId, String uri, ResultCallback callback) {
        lastCustomer = new String[]{corpId, uri};
        HashMap<String, String> result = new HashMap<>();
        result.put("corpId", corpId);
        callback.onResult(new HttpResponse(inited, result));
    }

    public void openApplication() {
        opened++;
    }

    public void askPeople(int type, String[] items, String title, String message, ResultCallback callback) {
        callback.onResult(new HttpResponse(false, new HashMap<String, String>()));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (pendingShare != null) {
            ResultCallback callback = pendingShare;
            pendingShare = null;
            callback.onResult(resultCode == Activity.RESULT_OK ? null : new HttpResponse(false, lastShare));
        }
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onConfigurationChanged(Activity activity, Configuration cfg) {
    }
}
