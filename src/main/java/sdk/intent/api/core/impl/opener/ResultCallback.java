/*
 * Factory that supplies a new EventMessage as the IntentOpener.
 */
package sdk.intent.api.core.impl.opener;

public class ResultCallback {
    public static IntentOpener create() {
        return new EventMessage();
    }
}
