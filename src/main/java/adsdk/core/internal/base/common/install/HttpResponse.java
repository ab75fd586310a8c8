package adsdk.core.internal.base.common.install;

// One install record: the ad's id and when it was recorded
public class HttpResponse {
    public long id;
    public long timestamp;
    public String packageName;

    public HttpResponse(long id, long timestamp, String packageName) {
        this.id = id;
        this.timestamp = timestamp;
        this.packageName = packageName;
    }

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
