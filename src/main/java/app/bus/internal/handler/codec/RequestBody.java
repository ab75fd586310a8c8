package app.bus.internal.handler.codec;

public class RequestBody {

    /** Prefix of the fallback meta-data keys. */
    public static String prefix = "";
}
