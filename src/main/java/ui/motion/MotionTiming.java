/*
 * Holds one animation's fixed delay, duration and interpolator. The repeat count and mode can be
 * changed and stay zero until they are set.
 */
package ui.motion;

import android.animation.TimeInterpolator;

/** One property's animation timing in a MotionSpec: delay, duration, interpolator and repeat settings. */
public final class MotionTiming {
  public final long delay;
  public final long duration;
  public final TimeInterpolator interpolator;
  public int repeatCount;
  public int repeatMode;

  public MotionTiming(long delay, long duration, TimeInterpolator interpolator) {
    this.delay = delay;
    this.duration = duration;
    this.interpolator = interpolator;
  }
}
