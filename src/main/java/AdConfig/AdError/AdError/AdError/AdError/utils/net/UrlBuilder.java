package AdConfig.AdError.AdError.AdError.AdError.utils.net;

import android.net.Uri;

public class UrlBuilder {
    // The url with the query parameter set to value (already encoded), replacing an earlier one
    public static String buildMonitorUrl(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) continue;
            for (String v : uri.getQueryParameters(name)) builder.appendQueryParameter(name, v);
        }
        builder.encodedQuery((builder.build().getEncodedQuery() == null ? "" : builder.build().getEncodedQuery() + "&")
                + Uri.encode(key) + "=" + value);
        return builder.build().toString();
    }
}
