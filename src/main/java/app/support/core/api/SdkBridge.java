/*
 * Declares configuration and start, stop and reset calls for an SDK implementation.
 */
package app.support.core.api;

public interface SdkBridge {
    void setDomainName(String domain);

    void setDebugMode(boolean status);

    void start();

    void stop();

    void reset();
}
