/*
 * Forwards analytics calls to a list of AnalyticsBase modules that are found at startup, and also
 * relays some events to AdManager.keyBehaviorEvent. applicationAttachBaseContext must run first:
 * it reads XML configs, takes one class name from each config, and creates an instance of each
 * class that extends AnalyticsBase. Every later call goes to the modules in the order they were
 * registered, so calls made before registration reach an empty list. Event, level and player-level
 * calls also go through sendEvent, which checks once whether AdManager can be obtained and
 * remembers the result.
 */
package com.f.oa;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.device.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.cache.cache.AnalyticsBase;
import app.cache.core.base.ad.AdError;
import app.cache.core.base.util.AdUtils;
import app.cache.core.base.util.Logger2;
import app.cache.core.base.util.PrefsStore2;
import app.cache.core.core.ad.SettingsStore;
import app.cache.model.AdManager;

/**
 * Singleton that dispatches analytics calls to every registered AnalyticsBase module.
 */
public class AnalyticsManager extends AdError {
	
	/**
	 * Filled only by registerModule. The list is not synchronized, and nothing guards against
	 * registering again, so a second applicationAttachBaseContext call adds a second instance of
	 * each module.
	 */
	private final List<AnalyticsBase> listeners = new ArrayList<AnalyticsBase>();
	/**
	 * Starts as UNKNOWN and is set to SUCCESS or FAILED by the first sendEvent call. It never goes
	 * back, so a failed lookup is not retried.
	 */
	private int initState = UNKNOWN;
	private final static int UNKNOWN = -1;
	private final static int SUCCESS = 1;
	private final static int FAILED = 0;
	/**
	 * Makes init run its body only once, however many times it is called.
	 */
	private boolean mInited = false;
	
	/**
	 * The exception handlers sit outside the loop, so one bad config skips every config after it.
	 * The modules already collected are still registered, because registration runs after the try
	 * block. If no configs are returned, nothing is registered.
	 */
	private void loadModules(Context ctx) {
		List<String> modules = new ArrayList<String>(); //只加载每个module的第一个统计SDK入口
		try {
			List<String> configs = AdUtils.loadConfigs(ctx, SettingsStore.getInstance().getString(HexDecryptUtils.decrypt(new byte[]{}, 201)));
			if (configs == null || configs.size() == 0) return;
			for (String config : configs) {
    			// Each config string is parsed as a whole XML document, using getBytes with the
    			// platform default charset.
    			Element root = DocumentBuilderFactory
    					.newInstance()
    					.newDocumentBuilder()
    					.parse(new ByteArrayInputStream(config.getBytes()))
    					.getDocumentElement();
    			if (root != null) {
    				// item(0) takes only the first matching element, so each config adds at most
    				// one class name. The contains check drops names that repeat across configs.
    				Element launcherClass = (Element) root.getElementsByTagName(Base64DecryptUtils.decrypt(new byte[]{}, 203)).item(0);
        			if (launcherClass != null) {
        				if (!modules.contains(launcherClass.getTextContent())) {
        					modules.add(launcherClass.getTextContent());
        				}
        			}
    			}
    		}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
		for (String className : modules) {
    		registerModule(className, ctx);
    	}
	}
	
	/**
	 * Loads the class with this class's own loader and creates it with its no-arg constructor. Any
	 * failure is swallowed silently, for example a missing class, no public no-arg constructor, or
	 * an exception in the constructor. A class that does not extend AnalyticsBase is skipped.
	 */
	private void registerModule(String className, Context ctx) {
		if (className == null) return;
		ClassLoader loader = getClass().getClassLoader();
		try {
			Class<?> loadedAnalyticsClass = loader.loadClass(className);
			if (AnalyticsBase.class.isAssignableFrom(loadedAnalyticsClass)) { //判断是否继承自Analytics
				AnalyticsBase instance = (AnalyticsBase) loadedAnalyticsClass.newInstance();
				listeners.add(instance);
			}
		} catch (Exception ex) {
		}
	}
	
	/**
	 * Forwards the event to AdManager.keyBehaviorEvent once AdManager could be loaded.
	 */
	public void sendEvent(String eventID, final HashMap<String, String> label) {
		// The first call sets FAILED before probing. If AdManager.getInstance throws anything,
		// including an Error such as a missing class, the state stays FAILED and later events are
		// not forwarded to AdManager.
		if (initState == UNKNOWN) {
			initState = FAILED;
			try {
				AdManager.getInstance();
				initState = SUCCESS;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		if (initState == SUCCESS) {
			AdManager.getInstance().keyBehaviorEvent(eventID, label);
		}
	}
	
	/**
	 * Returns the object that AdError.getInstance gives for this class, cast to AnalyticsManager.
	 */
	public static AnalyticsManager getInstance() {
		return (AnalyticsManager) AdError.getInstance(AnalyticsManager.class);
	}

	public void activityOnActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		for (AnalyticsBase listener : listeners) {
			listener.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void activityOnCreate(Activity activity) {
		for (AnalyticsBase listener : listeners) {
			listener.onCreate(activity);
		}
	}

	public void activityOnDestroy(Activity activity) {
		for (AnalyticsBase listener : listeners) {
			listener.onDestroy(activity);
		}
	}

	public void activityOnPause(Activity activity) {
		for (AnalyticsBase listener : listeners) {
			listener.onPause(activity);
		}
	}

	public void activityOnResume(Activity activity) {
		for (AnalyticsBase listener : listeners) {
			listener.onResume(activity);
		}
	}

	/**
	 * Module discovery runs here, so only modules found at this point receive the callback below.
	 */
	public void applicationAttachBaseContext(Application application, Context ctx) {
		loadModules(application);
		for (AnalyticsBase listener : listeners) {
			listener.applicationAttachBaseContext(application);
		}
	}

	public void applicationOnCreate(Application application) {
		for (AnalyticsBase listener : listeners) {
			listener.applicationOnCreate(application);
		}
	}

	public void bonus(double money, int source) {
		for (AnalyticsBase listener : listeners) {
			listener.bonus(money, source);
		}
	}

	public void bonus(String item, int amount, double price, int source) {
		for (AnalyticsBase listener : listeners) {
			listener.bonus(item, amount, price, source);
		}
	}

	public void buy(String item, int amount, double price) {
		for (AnalyticsBase listener : listeners) {
			listener.buy(item, amount, price);
		}
	}

	public void event(Context ctx, String eventId) {
		// TextUtils.isEmpty is true for null, so a null id takes the else branch. Ids with the
		// decrypted prefix get a label map and go through the HashMap overload instead of the
		// plain path.
		if (!TextUtils.isEmpty(eventId) && eventId.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
			HashMap<String, String> label = new HashMap<String, String>();
			int logLevel = Logger2.logLevel().getLevel();
			// Example: at log level 50, one key gets "40" and a second key gets a fixed decrypted
			// value, and the key below gets "50". At level 30, one key gets "30", and so does the
			// key below.
			if (logLevel > 40) {
				label.put(HexDecryptUtils.decrypt(new byte[]{}, 108), 40+"");
				label.put(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 241));
			} else {
				label.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), logLevel+"");
			}
			label.put(HexDecryptUtils.decrypt(new byte[]{}, 201), logLevel+"");
			event(ctx, eventId, label);
		} else {
			for (AnalyticsBase listener : listeners) {
				listener.event(ctx, eventId);
			}
			sendEvent(eventId, null);
		}
	}

	/**
	 * A null label falls back to the single-argument overload. Otherwise AdManager receives a
	 * one-entry map of eventId to label.
	 */
	public void event(Context ctx, String eventId, String label) {
		if (label == null) {
			event(ctx, eventId);
			return;
		}
		for (AnalyticsBase listener : listeners) {
			listener.event(ctx, eventId, label);
		}
		HashMap<String, String> values = new HashMap<String, String>(1);
		values.put(eventId, label);
		sendEvent(eventId, values);
	}

	/**
	 * A null label makes the copy throw a NullPointerException, which is caught, so neither the
	 * listeners nor AdManager receive anything. An exception from any listener also stops the
	 * remaining listeners and the sendEvent call.
	 */
	public void event(Context ctx, String eventId, HashMap<String, String> label) {
		try {
			//把参数map复制，以避免多个接口共用一个map
			HashMap<String, String> clone;
			clone = new HashMap<String, String>(label);
			for (AnalyticsBase listener : listeners) {
				// Each listener gets its own copy, so a listener that changes its map cannot
				// affect the next listener or AdManager.
				listener.event(ctx, eventId, new HashMap<String, String>(clone));
			}
			sendEvent(eventId,  new HashMap<String, String>(clone));
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the caller's map unchanged to every listener and does not call sendEvent.
	 */
	public void eventValue(Context ctx, String eventId,
			HashMap<String, String> label, int counter) {
		for (AnalyticsBase listener : listeners) {
			listener.eventValue(ctx, eventId, label, counter);
		}
	}

	public void failLevel(String levelId, String reason) {
		for (AnalyticsBase listener : listeners) {
			listener.failLevel(levelId, reason);
		}
		// The level id is added after a decrypted prefix to build the AdManager event id.
		// finishLevel, setPlayerLevel and startLevel build theirs the same way, each with its own
		// prefix.
		sendEvent(Base64DecryptUtils.decrypt(new byte[]{}, 67)+levelId, null);
	}

	public void finishLevel(String levelId, String reason) {
		for (AnalyticsBase listener : listeners) {
			listener.finishLevel(levelId, reason);
		}
		sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 50)+levelId, null);
	}

	public void init(Context ctx) {
		if (!mInited) {
			mInited = true;
			for (AnalyticsBase listener : listeners) {
				listener.init(ctx);
			}
			// The flag is read with a default of 0, so the first-time event fires while the stored
			// value is missing or 0. The value 1 is written under a key from a separate decrypt
			// call.
			int savedFlag = PrefsStore2.getInt(HexDecryptUtils.decrypt(new byte[]{}, 26), 0);
			if (savedFlag == 0) {
				PrefsStore2.putInt(HexDecryptUtils.decrypt(new byte[]{}, 33), 1);
				event(ctx, Base64DecryptUtils.decrypt(new byte[]{}, 74));
			}
			// This event is sent on every process start, because only mInited guards it.
			event(ctx, Base64DecryptUtils.decrypt(new byte[]{}, 53));
		}
	}

	/**
	 * Adds four device readings to the caller's map, creating the map if it is null, so the
	 * caller's map is changed. The numbers are stored as strings. The same map goes to every
	 * listener, and nothing is sent to AdManager.
	 */
	public void limitedEvent(Context ctx, String event, HashMap<String, String> label) {
		if (label == null) {
			label = new HashMap<String, String>();
		}
		String value = DeviceInfo.getWifiSsid();
		label.put(HexDecryptUtils.decrypt(new byte[]{}, 54), value);
		value = DeviceInfo.getMusicVolume()+"";
		label.put(HexDecryptUtils.decrypt(new byte[]{}, 141), value);
		value = DeviceInfo.getBatteryCapacity()+"";
		label.put(Base64DecryptUtils.decrypt(new byte[]{}, 235), value);
		value = DeviceInfo.getBatteryLevel()+"";
		label.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), value);
		for (AnalyticsBase listener : listeners) {
			listener.event(ctx, event, label);
		}
	}

	public void onPageEnd(String pageName) {
		for (AnalyticsBase listener : listeners) {
			listener.onPageEnd(pageName);
		}
	}

	public void onPageStart(String pageName) {
		for (AnalyticsBase listener : listeners) {
			listener.onPageStart(pageName);
		}
	}

	public void pay(double cash, double virtual, int source) {
		for (AnalyticsBase listener : listeners) {
			listener.pay(cash, virtual, source);
		}
	}

	public void pay(double cash, String item, int amount, double price,
			int source) {
		for (AnalyticsBase listener : listeners) {
			listener.pay(cash, item, amount, price, source);
		}
	}

	public void profileSignIn(String userID) {
		for (AnalyticsBase listener : listeners) {
			listener.profileSignIn(userID);
		}
	}

	public void profileSignIn(String provider, String userID) {
		for (AnalyticsBase listener : listeners) {
			listener.profileSignIn(provider, userID);
		}
	}

	public void profileSignOff() {
		for (AnalyticsBase listener : listeners) {
			listener.profileSignOff();
		}
	}

	public void setAccountId(String accountId) {
		for (AnalyticsBase listener : listeners) {
			listener.setAccountId(accountId);
		}
	}

	public void setFirstLaunchEvent(Context ctx, List<String> excuted) {
		for (AnalyticsBase listener : listeners) {
			listener.setFirstLaunchEvent(ctx, excuted);
		}
	}

	public void setOpenGLContext(GL10 glContext) {
		for (AnalyticsBase listener : listeners) {
			listener.setOpenGLContext(glContext);
		}
	}

	public void setPlayerLevel(int level) {
		for (AnalyticsBase listener : listeners) {
			listener.setPlayerLevel(level);
		}
		sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 92)+level, null);
	}

	public void startLevel(String levelId) {
		for (AnalyticsBase listener : listeners) {
			listener.startLevel(levelId);
		}
		sendEvent(HexDecryptUtils.decrypt(new byte[]{}, 57)+levelId, null);
	}

	public void trackCommonParameter(Map<String, Object> parameter) {
		for (AnalyticsBase listener : listeners) {
			listener.trackCommonParameter(parameter);
		}
	}

	public void trackCustomParameter(String parameter) {
		for (AnalyticsBase listener : listeners) {
			listener.trackCustomParameter(parameter);
		}
	}

	public void use(String item, int amount, double price) {
		for (AnalyticsBase listener : listeners) {
			listener.use(item, amount, price);
		}
	}
}
