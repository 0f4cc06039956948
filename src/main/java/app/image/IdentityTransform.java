package app.image;

import com.bumptech.glide.h_2;

import i2.p_2;

import java.security.MessageDigest;

import k2.f0_2;

/**
 * Returns the given resource unchanged at any requested size. The shared instance holds no state,
 * so it can be reused.
 */
public final class IdentityTransform implements p_2 {
    public static final IdentityTransform instance = new IdentityTransform();
    @Override
    public final f0_2 b(h_2 context, f0_2 resource, int desiredWidth, int desiredHeight) {
        return resource;
    }
    @Override
    public final void a(final MessageDigest messageDigest) {
        // No implementation is needed since there is no configuration to change
    }

}
