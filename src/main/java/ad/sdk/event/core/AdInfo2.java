package ad.sdk.event.core;

/** An ad that global listeners are registered for: by id, or by key. */
public class AdInfo2 {
    private final Integer id;
    private final String key;

    public AdInfo2(Integer id, String key) {
        this.id = id;
        this.key = key;
    }

    public Integer getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
