package adsdk.core.internal.impl.ads.util.file;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}
