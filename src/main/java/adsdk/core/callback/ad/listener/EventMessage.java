/*
 * Adds show, click and error notifications to the callback contract, each receiving a callback.
 */
package adsdk.core.callback.ad.listener;

 public interface EventMessage extends AdCallback {

     void onShow(AdCallback AdCallback);

     void onClick(AdCallback AdCallback);

     void onError(AdCallback AdCallback);


}
