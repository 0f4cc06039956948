/*
 * Glide Transformation that hands back the resource it receives, unchanged and at any requested
 * size.
 */
package app.image;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform implements Transformation {
    /**
     * One shared instance suffices because the class holds no state.
     */
    public static final IdentityTransform instance = new IdentityTransform();
    @Override
    public final Resource transform(Context context, Resource resource, int desiredWidth, int desiredHeight) {
        return resource;
    }
    @Override
    public final void updateDiskCacheKey(final MessageDigest messageDigest) {
        // No implementation is needed since there is no configuration to change
    }

}
