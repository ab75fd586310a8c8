/*
 * Wraps the path in a File and hands it, with the context, to HttpResponse.openFile.
 */
package app.sdk.core.common.base.util.launch;

import android.content.Context;

import java.io.File;

import app.bus.internal.handler.util.HttpResponse;

public class Launcher {
    public static void openAd(Context context, String filePath) {
        HttpResponse.openFile(context, new File(filePath));
    }
}
