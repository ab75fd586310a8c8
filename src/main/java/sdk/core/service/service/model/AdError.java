package sdk.core.service.service.model;

/** A download request: its url, shown name, state, offset, type and mode. */
public class AdError {
    public int status;
    public int offset;
    public int type;
    public int mode;
    public String name;
    public String url;

    public AdError() {
    }
}
