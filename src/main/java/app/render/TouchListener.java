/*
 * Touch handler that works in one of two ways, chosen by mode. Mode 0 drives panning and tap
 * detection on a TouchImageView by moving its matrix. Any other mode times successive finger-up
 * events on an ActionHolder to tell single taps from quick repeats.
 */
package app.render;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.cc.pdfreader.pdfviewer.utils.TouchImageView;

import viewer.ActionHolder;

public final class TouchListener implements View.OnTouchListener {

    public final int mode;

    public final Object target;

    public TouchListener(int mode, Object target){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {

        switch (this.mode) {

            case 0:
                final TouchImageView self = (TouchImageView) this.target;
                // Every event reaches the view's detector before the drag logic runs.
                self.detector.onTouchEvent(event);
                PointF curr = new PointF(event.getX(), event.getY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // start holds the press point for the tap test on release. last holds the
                        // reference point for move deltas.
                        self.last.set(curr);
                        self.start.set(self.last);
                        self.mode = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (self.mode == 1) {
                            float deltaX = curr.x - self.last.x;
                            float deltaY = curr.y - self.last.y;
                            // No panning along an axis where the scaled content fits in the view
                            float fixTransX = self.origWidth * self.saveScale <= self.viewWidth ? 0.0F : deltaX;
                            float fixTransY = self.origHeight * self.saveScale <= self.viewHeight ? 0.0F : deltaY;
                            // The move is applied first and then clamped by the view.
                            self.matrix.postTranslate(fixTransX, fixTransY);
                            self.clampTranslation();
                            // Moving last forward makes the next delta relative to this event, not
                            // to the press point.
                            self.last.set(curr.x, curr.y);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        self.mode = 0;
                        // A release counts as a click when it lands within 3 pixels of the press
                        // point on both axes. For example, a press at (10,10) and a release at
                        // (12,11) give diffs of 2 and 1. The cast to int truncates, so 2.9 counts
                        // as 2.
                        int xDiff = (int) Math.abs(curr.x - self.start.x);
                        int yDiff = (int) Math.abs(curr.y - self.start.y);
                        if (xDiff < 3 && yDiff < 3) {
                            self.performClick();
                        }
                        break;
                    // Lifting a secondary pointer also ends dragging.
                    case MotionEvent.ACTION_POINTER_UP:
                        self.mode = 0;
                        break;
                    default:
                        ;
                }
                // The matrix is applied and the view redrawn after every event, including ones
                // that changed nothing.
                self.setImageMatrix(self.matrix);
                self.invalidate();
                // Returning true after ACTION_DOWN keeps the later move and up events coming to
                // this listener.
                return true; // indicate event was handled

            default:{
                final ActionHolder holder = (ActionHolder) this.target;

                int action = event.getAction();

                switch (action) {

                    // Action 1 is ACTION_UP.
                    case 1: {

                        long difference = System.currentTimeMillis() - holder.lastTapTime;
                        // bool is true when the time since the last up is negative or over 300 ms.
                        // For example, ups at 1000 and 1200 ms differ by 200, so bool is false and
                        // doubleTapped keeps the value set by the earlier up.
                        boolean bool = !(difference >= 0L && difference <= 300L);

                        if (bool) {
                            holder.doubleTapped = false;
                        }
                        holder.handleTap();

                        // Set after each tap so that an up within 300 ms finds it true.
                        holder.doubleTapped = true;

                        holder.lastTapTime = (System.currentTimeMillis());

                    }
                    // After case 1 runs, execution continues into this block, so this mode returns
                    // false for every event.
                    default:{

                        return false;

                    }
                }
            }

        }


    }
}
