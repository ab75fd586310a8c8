/*
 * Loads social agent classes named in configuration, keeps the ones that finish initialising in a
 * list, and routes login, sharing, invites, user-info and Activity lifecycle calls to the agent
 * whose getType matches a requested number. init runs once: loadAgentConfigs fills the static
 * configValues with class names, loadAgent instantiates each class reflectively, and an asset XML
 * picks defaultAgentType. An agent joins the list only when its own init runs the completion
 * Runnable, so lookups return null until then. Most UI actions are posted to UiHandler and look up
 * the agent when they run; query methods run on the caller's thread. A wx appid can arrive at any
 * time, and callbacks registered before it are queued and delivered by setWxAppid.
 */
package com.mq.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.he.thl.SocialAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import sdk.core.api.EventMessage;
import sdk.core.api.HttpResponse;
import sdk.core.api.ResultCallback;
import sdk.core.internal.common.util.AdUtils;
import sdk.core.internal.common.util.Logger;
import sdk.core.internal.common.util.UiHandler;
import sdk.core.internal.internal.api.PathResolver;
import sdk.core.internal.internal.common.ContextHolder;

/**
 * 该类为社交管理类
 */
public class SocialManager {

    /**
     * Created on the first getInstance call; every method reaches its agents through this one
     * object via SocialManager.getInstance().
     */
    private static SocialManager instance = null;

    /**
     * Class names read by loadAgentConfigs and consumed by init; being static, the values are
     * shared by all instances.
     */
    private static final List<String> configValues = new ArrayList<String>(){};

    /**
     * Filled only by the Runnable that each agent's init receives; getAgent scans it in insertion
     * order, so for duplicate types the agent that registered first wins.
     */
    private List<SocialAgent> agents = new ArrayList<SocialAgent>();
    /**
     * Set before any loading starts, so a second init call, such as one from activityOnCreate,
     * returns without doing anything.
     */
    private boolean inited = false;
    /**
     * Written by setWxAppid and read without a lock by registerWxConfigCallback; volatile makes
     * the latest value visible to both.
     */
    private volatile String wxAppid;
    /**
     * Null until the first registerWxConfigCallback call. The copy-on-write list lets
     * flushPendingWxConfig remove entries while it iterates its snapshot.
     */
    private CopyOnWriteArrayList<EventMessage> wxConfigCallbacks;

    /**
     * Stays 0 until init; init then sets 1 and may change it to 2, 3 or 4 from the asset file.
     * getDefaultAgent looks up this type.
     */
    private int defaultAgentType = 0;

    /**
     * Creates the instance on first use and returns that same object on later calls.
     */
    public static SocialManager getInstance(){
        if (null == instance){
            instance = new SocialManager();
        }
        return instance;
    }

    /**
     * Resolves a config path through PathResolver, loads a list of XML strings with
     * AdUtils.loadConfigList, and appends the text of the first element with a fixed tag name from
     * each XML string to configValues. A null context returns before the clear, so earlier values
     * are kept.
     */
    private void loadAgentConfigs(Context context){
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 23));
        if (context == null){
            return;
        }
        // Clearing first means a repeated call replaces the list instead of appending duplicate
        // class names.
        configValues.clear();
        // The try wraps the whole loop: one malformed XML string ends the loop, keeps the names
        // added before it and skips all later entries.
        try {
            String socialConfigFilePath = PathResolver.getInstance().resolve(HexDecryptUtils.decrypt(new byte[]{}, 162));
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 232) + socialConfigFilePath);
            List<String> xmlList =
                    AdUtils.loadConfigList(context,socialConfigFilePath);
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 75) + xmlList);
            // A null or empty list leaves configValues empty, so init loads no agents and every
            // lookup returns null.
            if (xmlList != null && xmlList.size() != 0){
                for (String configValue : xmlList){
                    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = builderFactory.newDocumentBuilder();
                    // getBytes uses the platform default charset, so the stored XML must decode
                    // correctly in it.
                    Document doc = builder.parse(new ByteArrayInputStream(configValue.getBytes()));
                    Element docElement = doc.getDocumentElement();
                    if (docElement == null){
                        continue;
                    }
                    Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 38));
                    NodeList list = docElement.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                    // Only the first matching element counts; item(0) returns null when the tag is
                    // absent, and that entry is skipped.
                    Element value = (Element)list.item(0);
                    if (value != null){
                        String result = value.getTextContent();
                        configValues.add(result);
                        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 35), HexDecryptUtils.decrypt(new byte[]{}, 237) + value.getTextContent());
                    }
                }
            }
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (SAXException se) {
            se.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Runs whether parsing succeeded or failed, so this log marks the end of every call.
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 155));
        }
    }

    /**
     * Loads the named class through SocialManager's class loader and creates it with its
     * no-argument constructor, but only if it implements SocialAgent. Any failure, such as an
     * unknown class or a missing constructor, is swallowed, so that agent simply never appears.
     */
    private void loadAgent(String className){
        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 153), Base64DecryptUtils.decrypt(new byte[]{}, 247) + className);
        if (className == null){
            return;
        }
        ClassLoader loader = this.getClass().getClassLoader();
        try {
            Class agentClass = loader.loadClass(className);
            if (SocialAgent.class.isAssignableFrom(agentClass)){
                final SocialAgent agent = (SocialAgent) agentClass.newInstance();
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 30));
                // Registration waits for the agent to run this Runnable; an agent whose init never
                // calls it is never added, and getAgent keeps returning null for its type.
                agent.init(ContextHolder.getInstance().getContext(), new Runnable() {
                    @Override
                    public void run() {
                        Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 185) + className);
                        // Adds to the live agents list through the static getAgents accessor.
                        getAgents(SocialManager.this).add(agent);
                    }
                });
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Synchronized on this with the inited flag, so only the first caller loads configs, then
     * agents, then the default type, in that order.
     */
    public void init(){
        synchronized (this){
            if (!inited){
                inited = true;
                loadAgentConfigs(ContextHolder.getInstance().getContext());
                for (String configValue : configValues){
                    loadAgent(configValue);
                }
                // Fallback value when the asset is missing, unreadable or holds unrecognised text.
                defaultAgentType = 1;
                try {
                    AssetManager assetManager = ContextHolder.getInstance().getContext().getAssets();
                    // A missing asset throws an IOException that the empty catch below absorbs,
                    // leaving defaultAgentType at 1.
                    InputStream inputStream = assetManager.open(Base64DecryptUtils.decrypt(new byte[]{}, 204));
                    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = builderFactory.newDocumentBuilder();
                    Document doc = builder.parse(inputStream);
                    Element docElement = doc.getDocumentElement();
                    if (docElement != null){
                        NodeList list = docElement.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 85));
                        Element value = (Element)list.item(0);
                        if (value != null) {
                            String content = value.getTextContent();
                            // Compares the element text case-insensitively against four strings,
                            // which map in order to 1, 2, 3 and 4; text that matches none keeps 1.
                            if (content.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 231))){
                                defaultAgentType = 1;
                            } else if (content.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 100))){
                                defaultAgentType = 2;
                            } else if (content.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 71))){
                                defaultAgentType = 3;
                            } else if (content.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 35))){
                                defaultAgentType = 4;
                            }
                        }
                    }
                } catch (Exception e){
                }
            }
        }
    }

    //登录
    public void login(final int agent){
        // Posted to the UI thread, and the agent is looked up when the task runs, so an agent that
        // registers between the call and the run is still found. If no agent matches, nothing
        // happens and the caller gets no signal.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    socialAgent.login(new ResultCallback() {
                        @Override
                        public void onResult(HttpResponse httpResponse) {
                            // respond copies the HttpResponse content into the map.
                            HashMap<String, String> map = new HashMap<String, String>();
                            httpResponse.respond(map);
                            throw null;
                        }
                    });
                }
            }
        });
    }

    //登录
    public void login(final int agent, final ResultCallback callback){
        // If no agent matches, the callback receives null, so it must accept a null HttpResponse
        // and must not itself be null.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    socialAgent.login(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    //登录
    public void login(final int agent, final int type){
        // Same as login(agent), but the type is passed unchanged to loginWithType.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    socialAgent.loginWithType(type, new ResultCallback() {
                        @Override
                        public void onResult(HttpResponse httpResponse) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            httpResponse.respond(map);
                            throw null;
                        }
                    });
                }
            }
        });
    }

    //注销
    public void logout(final int agent){
        // Does nothing when no agent of that type is registered.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    socialAgent.logout();
                }
            }
        });
    }

    //是否登录
    public boolean isLogined(int agent){
        // Runs on the caller's thread; a missing agent gives false, which looks the same as being
        // logged out.
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
        if (socialAgent != null){
            return socialAgent.isLogined();
        }
        return false;
    }

    //获取用户注册信息
    public HashMap<String, String> getLoginResult(int agent){
        // Returns null when the agent is missing or has no login result; otherwise a new map
        // filled by respond.
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
        if (socialAgent != null){
            HttpResponse responseJson = socialAgent.getLoginResult();
            if (responseJson != null){
                HashMap<String, String> map = new HashMap<String, String>();
                responseJson.respond(map);
                return map;
            }
        }
        return null;
    }

    //获取用户账号信息
    public HashMap<String, String> getUserInfo(int agent){
        // Same pattern as getLoginResult, using the agent's getUserInfo response.
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
        if (socialAgent != null){
            HttpResponse responseJson = socialAgent.getUserInfo();
            if (responseJson != null){
                HashMap<String, String> map = new HashMap<String, String>();
                responseJson.respond(map);
                return map;
            }
        }
        return null;
    }

    /**
     * Posted to the UI thread; a missing agent makes this a no-op.
     */
    public void openApplication(final int agent){
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    socialAgent.openApplication();
                }
            }
        });
    }

    /**
     * As with login(agent, callback), a missing agent yields callback.onResult(null).
     */
    public void updateUserInfo(final int agent, final ResultCallback callback){
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    socialAgent.updateUserInfo(callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }

    //更新用户游戏信息 （第三方平台）
    public void updateUserInfo(final int agent, final int type){
        // A type of 0 selects the one-argument updateUserInfo; any other value selects the
        // overload that also receives the type.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
                if (socialAgent != null){
                    if (type == 0){
                        socialAgent.updateUserInfo(new ResultCallback() {
                            @Override
                            public void onResult(HttpResponse httpResponse) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                httpResponse.respond(map);
                                throw null;
                            }
                        });
                    } else {
                        socialAgent.updateUserInfo(new ResultCallback() {
                            @Override
                            public void onResult(HttpResponse httpResponse) {
                                HashMap<String, String> map = new HashMap<String, String>();
                                httpResponse.respond(map);
                                throw null;
                            }
                        }, type);
                    }
                }
            }
        });
    }

    //设置用户额外信息 （第三方平台）
    public void setUserInfo(int agent,  HashMap<String, String> info){
        // Runs synchronously and hands the map to the agent as is; nothing happens if the agent is
        // missing.
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agent);
        if (socialAgent != null){
            socialAgent.setUserInfo(info);
        }
    }

    //动态权限
    public void askPeopleForSomething(final int type, final String[] requestPermissions,
                                      String reason, String explanation, int agentType){
        // Unlike most actions, this is not posted to UiHandler; it calls the agent on the caller's
        // thread and passes every argument unchanged.
        SocialAgent agent = SocialManager.getInstance().getAgent(agentType);
        if(agent != null){
            agent.askPeople(type, requestPermissions, reason, explanation, new ResultCallback() {
                @Override
                public void onResult(HttpResponse httpResponse) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    httpResponse.respond(map);
                    throw null;
                }
            });
        }
    }

    /**
     * Linear scan returning the first agent with a matching type, or null. Before init, or before
     * an agent's completion Runnable has run, it returns null for that type.
     */
    public SocialAgent getAgent(int type){
        for (SocialAgent agent : agents){
            if (agent.getType() == type){
                return agent;
            }
        }
        return null;
    }

    /**
     * Before init this looks up type 0; after init it uses the type chosen from the asset, which
     * is 1 if nothing matched.
     */
    public SocialAgent getDefaultAgent(){
        return getAgent(defaultAgentType);
    }

    //分享
    public void share(final HashMap<String, String> params){
        // The agent type comes from params: one key is checked for a value, then the value under a
        // key from a second decrypt call goes to Integer.parseInt. A non-numeric value throws
        // NumberFormatException, which nothing here catches. A null params does nothing.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params != null){
                    if (params.get(Base64DecryptUtils.decrypt(new byte[]{}, 36)) != null){
                        int agentType = Integer.parseInt(params.get(HexDecryptUtils.decrypt(new byte[]{}, 32)));
                        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agentType);
                        if (socialAgent != null){
                            socialAgent.share(params, new ResultCallback() {
                                @Override
                                public void onResult(HttpResponse hr) {
                                    // Only a non-null result is handled; hr.fail() is called on
                                    // it.
                                    if (hr != null){
                                        hr.fail();
                                        throw null;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    //邀请
    public void invite(final HashMap<String, String> params){
        // Same routing as share, but the agent's result is ignored by the empty callback.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (params != null){
                    if (params.get(HexDecryptUtils.decrypt(new byte[]{}, 63)) != null){
                        int agentType = Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 238)));
                        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agentType);
                        if (socialAgent != null){
                            socialAgent.invite(params, new ResultCallback() {
                                @Override
                                public void onResult(HttpResponse hr) {

                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Synchronous form of the same routing. It returns false when params is null, the key is
     * absent or no agent matches; the result is a boxed Boolean.
     */
    public Boolean inviteEnable(HashMap<String, String> params){
        if (params != null){
            if (params.get(HexDecryptUtils.decrypt(new byte[]{}, 164)) != null){
                int agentType = Integer.parseInt(params.get(Base64DecryptUtils.decrypt(new byte[]{}, 186)));
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(agentType);
                if (socialAgent != null){
                    return socialAgent.inviteEnable();
                }
            }
        }
        return false;
    }

    /**
     * Storing before flushing means queued callbacks receive this value. A null or empty value is
     * still delivered to them, because the flush does not check it.
     */
    public void setWxAppid(String wxAppid) {
        this.wxAppid = wxAppid;
        this.flushPendingWxConfig();
    }

    /**
     * Returns the live agents list, not a copy, so callers that add to it change what getAgent
     * finds.
     */
    public static List getAgents(SocialManager m) {
        return m.agents;
    }

    /**
     * Forwards appId and path only when an agent of the given type is registered.
     */
    public void launchMiniProgram(int type, String appId, String path){
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(type);
        if (socialAgent != null){
            socialAgent.launchMiniProgram(appId, path);
        }
    }

    /**
     * Acts only for type 3. It first checks that a package is installed via getPackageInfo and, if
     * so, opens a URI built from channel. Any exception in that block, including a missing
     * package, falls through to a second intent built from page.
     */
    public void launchPage(int type, String channel, String page){
        if (type == 3) {
            Context context;
            try {
                ContextHolder.getInstance().getContext().getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 112), 0);
                context = ContextHolder.getInstance().getContext();
                Uri data = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 34) + channel);
                String action = Base64DecryptUtils.decrypt(new byte[]{}, 17);
                context.startActivity(new Intent(action, data));
                return;
            } catch (Exception e) { }

            // This second attempt is outside any try, so a failure here propagates to the caller.
            context = ContextHolder.getInstance().getContext();
            Uri data = Uri.parse(Base64DecryptUtils.decrypt(new byte[]{}, 248) + page);
            String action = Base64DecryptUtils.decrypt(new byte[]{}, 136);
            context.startActivity(new Intent(action, data));
        }
    }

    // 将已设置的 appid 分发给等待中的回调
    private void flushPendingWxConfig() {
        // Holds the class lock while delivering. An absent or empty queue only logs a warning and
        // returns.
        synchronized (SocialManager.class) {
            if (wxConfigCallbacks == null || wxConfigCallbacks.size() == 0) {
                Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 94), HexDecryptUtils.decrypt(new byte[]{}, 72));
                return;
            }
            // Iterates a snapshot of the queue and removes each callback after calling it, so each
            // queued callback receives the appid exactly once.
            Iterator iter = wxConfigCallbacks.iterator();
            while (iter.hasNext()) {
                EventMessage cb = (EventMessage)iter.next();
                cb.onWxAppid(this.wxAppid);
                wxConfigCallbacks.remove(cb);
            }
        }
    }

    /**
     * The queue is created before the null check, so even a null argument initialises it. With a
     * non-empty appid the callback runs at once on the caller's thread and is not queued;
     * otherwise it waits for setWxAppid.
     */
    public void registerWxConfigCallback(EventMessage wxConfigCallback) {
        if (this.wxConfigCallbacks == null) {
            this.wxConfigCallbacks = new CopyOnWriteArrayList();
        }
        if (wxConfigCallback == null) {
            return;
        }
        if (!(TextUtils.isEmpty(this.wxAppid)))
        {
            wxConfigCallback.onWxAppid(this.wxAppid);
            return;
        }
        this.wxConfigCallbacks.add(wxConfigCallback);
    }

    /**
     * Returns false when no agent of that type is registered, otherwise the agent's own isInited.
     */
    public boolean isInited(int agentType){
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agentType);
        if (socialAgent != null){
            return socialAgent.isInited();
        }
        return false;
    }

    /**
     * Returns false for an unregistered type, so an agent that was loaded but has not yet
     * registered reports as unsupported.
     */
    public boolean isSupportSocialAgent(int agentType){
        SocialAgent socialAgent = SocialManager.getInstance().getAgent(agentType);
        if (socialAgent != null){
            return socialAgent.isSupported();
        }
        return false;
    }

    //打开微信客服
    public void openWxCustomer(final String corpId, final String uri, final ResultCallback callback){
        // Always uses agent type 1, the same value init falls back to for the default; if it is
        // missing, the callback receives null.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                SocialAgent socialAgent = SocialManager.getInstance().getAgent(1);
                if (socialAgent != null){
                    socialAgent.openWxCustomer(corpId, uri, callback);
                } else {
                    callback.onResult(null);
                }
            }
        });
    }


    /***** activity life cycle callback ******/
    public void activityonStart(Activity activity) {
        // Each lifecycle method forwards to every registered agent in list order; only
        // activityOnCreate triggers init.
        for (SocialAgent agent : agents) {
            agent.onStart(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onResume(activity);
        }
    }

    public void activityOnCreate(Activity activity) {
        // init runs first so configured agents can register before onCreate is forwarded; later
        // calls are no-ops. An agent whose init runs its completion Runnable later is not yet in
        // the list and misses this onCreate.
        init();
        for (SocialAgent agent : agents) {
            agent.onCreate(activity);
        }
    }

    public void activityOnStop(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onStop(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onDestroy(activity);
        }
    }

    public void activityOnRestart(Activity activity) {
        for (SocialAgent agent : agents) {
            agent.onRestart(activity);
        }
    }

    public void activityOnConfigurationChanged(Activity activity, Configuration cfg) {
        for (SocialAgent agent : agents) {
            agent.onConfigurationChanged(activity, cfg);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (SocialAgent agent : agents) {
            agent.onNewIntent(activity, intent);
        }
    }

    public void activityOnSaveInstanceState(Activity activity, Bundle bundle) {
        for (SocialAgent agent : agents) {
            agent.onSaveInstanceState(activity, bundle);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to all agents without filtering on requestCode.
        for (SocialAgent agent : agents) {
            agent.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
