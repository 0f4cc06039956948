/*
 * One split part's name and pages, with a preview bitmap for each page; fileName returns name and
 * pageBitmaps returns previews.
 */
package app.model

import android.graphics.Bitmap

/**
 * One part of a split: the file name it is written under, its pages (0-based numbers) and their
 * rendered images, which the part's list row previews.
 */
class SplitDataModel(
    @JvmField var name: String,
    @JvmField val pageNumbers: List<Number>,
    @JvmField val previews: List<Bitmap>,
) {
    val fileName: String get() = name
    val pageBitmaps: List<Bitmap> get() = previews
}
