/*
 * Defines a factory for GifInfoHandle objects. A caller picks a subclass bound to an asset name or
 * a raw resource id and calls createHandle, which opens a file descriptor on that source and
 * passes it to the GifInfoHandle constructor. Every call opens the source again, and an
 * IOException goes straight to the caller.
 */
package gif.decode;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;

import pl.droidsonroids.gif.GifInfoHandle;

/**
 * Creates {@link GifInfoHandle}s from different sources.
 */
public abstract class GifSource {
        public abstract GifInfoHandle createHandle() throws IOException;

        public static final class AssetSource extends GifSource {
            public final AssetManager assets;
            public final String assetName;

            public AssetSource(AssetManager assets, String assetName) {
                this.assets = assets;
                this.assetName = assetName;
            }

            @Override
            public GifInfoHandle createHandle() throws IOException {
                // openFd fails with an IOException when the asset cannot be opened as a
                // descriptor, for example when it is stored compressed.
                return new GifInfoHandle(assets.openFd(assetName));
            }
        }

        public static class ResultCallback extends GifSource {
            public final Resources resources;
            public final int resourceId;

            public ResultCallback(Resources resources, int resourceId) {
                this.resources = resources;
                this.resourceId = resourceId;
            }

            @Override
            public GifInfoHandle createHandle() throws IOException {
                // An unknown resource id fails here with Resources.NotFoundException, which is
                // unchecked rather than an IOException.
                return new GifInfoHandle(resources.openRawResourceFd(resourceId));
            }
        }

}
