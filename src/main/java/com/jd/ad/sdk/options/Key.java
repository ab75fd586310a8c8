package com.jd.ad.sdk.options;

import java.security.MessageDigest;

/** Something that adds itself to a disk cache key. */
public interface Key {
    void updateDiskCacheKey(MessageDigest messageDigest);
}
