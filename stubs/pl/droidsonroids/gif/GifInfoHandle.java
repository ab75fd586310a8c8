/*
 * Stand-in for pl.droidsonroids.gif.GifInfoHandle (android-gif-drawable, served only as an AAR where this class is
 * package-private): opens the GIF data of a file descriptor and checks its header.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;

public final class GifInfoHandle {
    public final int width;
    public final int height;

    public GifInfoHandle(AssetFileDescriptor afd) throws IOException {
        byte[] header = new byte[10];
        try (FileInputStream in = afd.createInputStream()) {
            if (in.read(header) != header.length || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
                throw new IOException("not a GIF");
            }
        } finally {
            afd.close();
        }
        width = (header[6] & 0xff) | (header[7] & 0xff) << 8;
        height = (header[8] & 0xff) | (header[9] & 0xff) << 8;
    }
}
