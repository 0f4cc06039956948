/*
 * Shows an image that fits the view at zoom 1 and can be pinch-zoomed between 1x and 3x around the
 * fingers' focus point. A single Matrix holds all scaling and translation and serves as the image
 * matrix. onMeasure sets the fitted base while the zoom is 1, the scale listener multiplies onto
 * it, and clampTranslation pulls the result back so the image leaves no gap it could cover. The
 * public fields are shared with the TouchListener that is built with this view.
 */
package com.cc.pdfreader.pdfviewer.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.render.TouchListener;

/**
 * An image that zooms with two fingers (1x to 3x) and pans while zoomed; TouchListener handles its
 * touches.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MIN_SCALE = 1f;
    public static final float MAX_SCALE = 3f;

    public final Matrix matrix = new Matrix();
    public final PointF last = new PointF();
    public final PointF start = new PointF();
    /** 0 none, 1 drag, 2 zoom. */
    public int mode = 0;
    public float saveScale = 1f;
    public float viewWidth;
    public float viewHeight;
    public float origWidth;
    public float origHeight;
    public final ScaleGestureDetector detector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
                mode = 2;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector scaleDetector) {
                float factor = scaleDetector.getScaleFactor();
                // The new total zoom is clamped first and the factor to apply is then recomputed.
                // At saveScale 2.5 with a gesture factor of 1.6, target = min(3, 4) = 3 and the
                // applied factor is 3 / 2.5 = 1.2, so the matrix stops exactly at MAX_SCALE.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, saveScale * factor));
                factor = target / saveScale;
                saveScale = target;
                matrix.postScale(factor, factor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
                // Scaling about the focus point can pull an edge inward, so the translation is
                // corrected after every step.
                clampTranslation();
                return true;
            }
        });
        // The MATRIX scale type makes the view draw through the matrix set here instead of fitting
        // the image itself.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setOnTouchListener(new TouchListener(0, this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        // The fit is computed only at zoom 1, so a re-measure while zoomed keeps the user's zoom.
        // A missing drawable, or one without a positive intrinsic size, has nothing to fit and
        // would divide by zero.
        if (saveScale != 1f || drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Fit the image into the view, centred.
        float scale = Math.min(viewWidth / drawable.getIntrinsicWidth(), viewHeight / drawable.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // origWidth and origHeight are the fitted size at zoom 1, and clampTranslation multiplies
        // them by saveScale. For a 1000x500 image in a 1080x2000 view, scale = min(1.08, 4) =
        // 1.08, which gives 1080x540 shifted by (0, 730).
        origWidth = scale * drawable.getIntrinsicWidth();
        origHeight = scale * drawable.getIntrinsicHeight();
        matrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f);
        setImageMatrix(matrix);
    }

    /** Keeps the zoomed image over the view: no empty border appears while panning. */
    public void clampTranslation() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MTRANS_X and MTRANS_Y are the left and top edges of the drawn image in view coordinates.
        float dx = clampOffset(values[Matrix.MTRANS_X], viewWidth, origWidth * saveScale);
        float dy = clampOffset(values[Matrix.MTRANS_Y], viewHeight, origHeight * saveScale);
        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
        }
    }

    private static float clampOffset(float translation, float viewSize, float contentSize) {
        float min;
        float max;
        // Content no larger than the view may sit anywhere inside it. Larger content must cover
        // the view, so its edge lies between viewSize - contentSize and 0. With a view of 1080 and
        // content of 2160 the range is -1080..0, and a translation of 40 returns -40.
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        // The return value is the shift that brings the translation back into range, and 0 when it
        // is already inside.
        if (translation < min) {
            return min - translation;
        }
        if (translation > max) {
            return max - translation;
        }
        return 0;
    }
}
