/*
 * An immutable key-value pair; toString joins the two with no escaping, so key a and value b print
 * as a=b.
 */
package adsdk.core.internal.common.base.model.request;

public class Param {
    public final String key;
    public final String value;

    public Param(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
