/*
 * Reads the module configs from assets as raw text, one string per file, for callers that parse
 * them.
 */
package app.cache.core.base.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the module configs: the text of each xml asset file in the given asset folder. */
public class AdUtils {
    public static List<String> loadConfigs(Context context, String folder) throws IOException {
        AssetManager assets = context.getAssets();
        List<String> configs = new ArrayList<>();
        String[] names = assets.list(folder);
        // A null listing returns an empty list instead of an error.
        if (names == null) {
            return configs;
        }
        for (String name : names) {
            // Only names ending in ".xml" count, and the match is case-sensitive, so ".XML" is
            // skipped.
            if (!name.endsWith(".xml")) {
                continue;
            }
            // An empty folder means the asset root, which needs no separator: "a.xml" rather than
            // "cfg/a.xml".
            String path = folder.isEmpty() ? name : folder + "/" + name;
            InputStream in;
            try {
                in = assets.open(path);
            } catch (IOException e) {
                // An entry that can't be opened is skipped and does not fail the whole load.
                continue;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Each file is decoded as UTF-8 and appended in the order the listing returned.
                configs.add(out.toString("UTF-8"));
            } finally {
                // Closing in finally releases the stream even when a read throws, and that
                // IOException then leaves the method.
                in.close();
            }
        }
        return configs;
    }
}
