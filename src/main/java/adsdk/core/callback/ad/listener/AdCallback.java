/*
 * Callback contract: a key, processing of a map of named JSON objects, and a result.
 */
package adsdk.core.callback.ad.listener;

import adsdk.core.callback.ad.listener.result.CallbackResult;

import java.util.Map;

import org.json.JSONObject;

 public interface AdCallback {
     String getKey();

     Object process(Map<String, JSONObject> listMap);

     CallbackResult getResult();
}
