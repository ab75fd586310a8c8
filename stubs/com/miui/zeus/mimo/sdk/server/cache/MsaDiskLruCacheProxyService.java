// Stands in for the MiMo ad SDK's MSA disk-cache proxy (com.miui.zeus.mimo.sdk.server.cache): a(path) keeps a
// copy of the file in the app's cache, b(path) puts the kept copy back; 0 on success, else an error code.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MsaDiskLruCacheProxyService {
    private final File dir;

    public MsaDiskLruCacheProxyService(Context context) {
        dir = new File(context.getCacheDir(), "msa");
    }

    private int copy(File from, File to) {
        if (!from.isFile()) return 1;
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (Exception e) {
            return 2;
        }
    }

    public int a(String path) {
        return copy(new File(path), new File(dir, new File(path).getName()));
    }

    public int b(String path) {
        return copy(new File(dir, new File(path).getName()), new File(path));
    }
}
