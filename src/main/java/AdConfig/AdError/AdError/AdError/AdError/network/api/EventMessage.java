/*
 * Holds one request outcome as data, an Error, or both, built through the three static factories
 * that match the three constructors.
 */
package AdConfig.AdError.AdError.AdError.AdError.network.api;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class EventMessage<T> {
    public final T data;
    public final Error error;

    public EventMessage(Error error) {
        data = null;
        this.error = error;
    }

    public EventMessage(T data) {
        this.data = data;
        error = null;
    }

    public EventMessage(T data, Error error) {
        this.data = data;
        this.error = error;
    }

    public static <T> EventMessage<T> of(T data, Error error) {
        return new EventMessage<T>(data, error);
    }

    public static <T> EventMessage<T> ofError(Error error) {
        return new EventMessage<T>(error);
    }

    public static <T> EventMessage<T> ofData(T data) {
        return new EventMessage<T>(data);
    }

    public Error getError() {
        return error;
    }

    /**
     * Only data with no error counts as success, so the SERVER and NO_CONTENT results from
     * ApiClient carry data yet report false.
     */
    public boolean isSuccess() {
        return data != null && error == null;
    }

    public T getData() {
        return data;
    }
}
