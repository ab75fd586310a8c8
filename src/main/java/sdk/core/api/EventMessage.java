package sdk.core.api;

/** Waits for the WeChat app id. */
public interface EventMessage {
    void onWxAppid(String appid);
}
