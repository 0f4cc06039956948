package app.image;

import android.graphics.ImageDecoder;

public abstract class ImageSources {
    /**
     * A null source returns normally, since casting null never throws.
     */
    public static void checkImageSource(Object source) {
        // Throws a ClassCastException unless the object is an ImageDecoder.Source
        ImageDecoder.Source checked = (ImageDecoder.Source) source;
    }
}
