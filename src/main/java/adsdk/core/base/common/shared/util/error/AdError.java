/*
 * Adds setMessage, which only forwards the text to the parent's setMsg.
 */
package adsdk.core.base.common.shared.util.error;

public class AdError extends adsdk.client.core.common.internal.model.AdError {
    public void setMessage(String message) {
        setMsg(message);
    }
}
