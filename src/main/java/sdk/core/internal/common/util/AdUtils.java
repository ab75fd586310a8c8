/*
 * Reads every entry in an asset folder that opens as a file into a UTF-8 string, in the order
 * AssetManager.list returns the names.
 */
package sdk.core.internal.common.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AdUtils {
    /** The texts of the config files in the asset folder at path, one per file. */
    public static List<String> loadConfigList(Context context, String path) {
        List<String> configs = new ArrayList<>();
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(path);
            // list may return null, and then the empty list goes back to the caller.
            if (names == null) {
                return configs;
            }
            // Each name is opened on its own, so a failure skips only that entry and the rest
            // still load.
            for (String name : names) {
                // An empty path means the asset root, so the name is used without a leading slash.
                try (InputStream in = assets.open(path.isEmpty() ? name : path + "/" + name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    // Copies in 4 KB chunks because the asset's length is not known in advance.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    configs.add(out.toString("UTF-8"));
                } catch (Exception ignored) {
                    // a sub-folder, not a config file
                }
            }
        } catch (Exception ignored) {
        }
        // A listing error returns whatever was collected, possibly nothing, instead of throwing.
        return configs;
    }
}
