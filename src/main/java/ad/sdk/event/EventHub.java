package ad.sdk.event;

public class EventHub {
    /** Listener for the answer to a request sent under a key. */
    public interface ResponseListener {
        void onResponse(String key, String response);
    }
}
