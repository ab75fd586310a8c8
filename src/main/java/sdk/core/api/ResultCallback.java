package sdk.core.api;

/** Receives a social agent's answer (null when there is no agent). */
public abstract class ResultCallback {
    public abstract void onResult(HttpResponse response);
}
