/*
 * Callback that HttpResponse notifies instead of posting a notification.
 */
package TelleLio.sdk.notification;

public interface AdManager {

    void onAdEvent();
}
