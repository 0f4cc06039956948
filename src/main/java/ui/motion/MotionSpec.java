/*
 * Loads an animator resource and splits it into per-property parts: each ObjectAnimator
 * contributes its PropertyValuesHolder array and a MotionTiming with delay, duration, interpolator
 * and repeat settings, keyed by property name. createFromResource inflates the resource, flattens
 * a set into its direct children or wraps a single animator, and delegates to createFromAnimators.
 * Platform interpolators are swapped for the shared AnimationUtils2 instances. Equality and
 * hashing use only the timings map.
 */
package ui.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import androidx.collection.SimpleArrayMap;

public final class MotionSpec {

  /**
   * Keyed by property name; an animator whose property repeats an earlier one overwrites its entry
   * here and in propertyValues.
   */
  public final SimpleArrayMap<String, MotionTiming> timings = new SimpleArrayMap<>();
  public final SimpleArrayMap<String, PropertyValuesHolder[]> propertyValues = new SimpleArrayMap<>();


  public static MotionSpec createFromResource(Context context, int id) {
    try {
      // A bad resource id or a child that is not an ObjectAnimator throws, and the catch below
      // logs it and returns null.
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      if (animator instanceof AnimatorSet) {
        // Only the set's direct children are taken, so a nested AnimatorSet reaches
        // createFromAnimators and is rejected there.
        return createFromAnimators(((AnimatorSet) animator).getChildAnimations());
      } else if (animator != null) {

        ArrayList animators = new ArrayList();
        animators.add(animator);
        return createFromAnimators(animators);
      } else {
        return null;
      }
    } catch (Exception e) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
    }
    return null;
  }

  public static MotionSpec createFromAnimators(ArrayList animators) {
    MotionSpec motionSpec = new MotionSpec();

    for (int i = 0; i < animators.size(); i++) {
      Animator animator = (Animator) animators.get(i);
      if (animator instanceof ObjectAnimator) {
        ObjectAnimator objectAnimator = (ObjectAnimator) animator;
        String propertyName = objectAnimator.getPropertyName();
        PropertyValuesHolder[] propertyValuesHolderArray = objectAnimator.getValues();
        motionSpec.propertyValues.put(propertyName, propertyValuesHolderArray);
        String timingPropertyName = objectAnimator.getPropertyName();
        long startDelay = objectAnimator.getStartDelay();
        long duration = objectAnimator.getDuration();
        Object timeInterpolator = objectAnimator.getInterpolator();
        // Null or AccelerateDecelerate maps to FAST_OUT_SLOW_IN, Accelerate to FAST_OUT_LINEAR_IN,
        // Decelerate to LINEAR_OUT_SLOW_IN, and any other interpolator is kept unchanged.
        if (!(timeInterpolator instanceof AccelerateDecelerateInterpolator) && timeInterpolator != null) {
          if (timeInterpolator instanceof AccelerateInterpolator) {
            timeInterpolator = AnimationUtils2.FAST_OUT_LINEAR_IN;
          } else if (timeInterpolator instanceof DecelerateInterpolator) {
            timeInterpolator = AnimationUtils2.LINEAR_OUT_SLOW_IN;
          }
        } else {
          timeInterpolator = AnimationUtils2.FAST_OUT_SLOW_IN;
        }
        MotionTiming motionTiming = new MotionTiming(startDelay, duration, (TimeInterpolator) timeInterpolator);
        motionTiming.repeatCount = objectAnimator.getRepeatCount();
        motionTiming.repeatMode = objectAnimator.getRepeatMode();
        motionSpec.timings.put(timingPropertyName, motionTiming);
      } else {

        String message = "Animator must be an ObjectAnimator: " + animator;
        // Callers of createFromAnimators receive this directly, while createFromResource catches
        // it and returns null.
        throw new IllegalArgumentException(message);
      }
    }

    return motionSpec;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof MotionSpec)) return false;
    MotionSpec otherSpec = (MotionSpec) other;
    // propertyValues are not compared, so two specs with equal timings but different values are
    // equal; hashCode uses the same map, which keeps the two consistent.
    return timings.equals(otherSpec.timings);
  }

  @Override
  public int hashCode() {
    return timings.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    MotionSpec motionSpec = this;
    // The identity hash in hex separates instances that print the same timings.
    builder.append('\n').append(motionSpec.getClass().getName()).append('{').append(Integer.toHexString(System.identityHashCode(this))).append(" timings: ");
    builder.append(motionSpec.timings).append("}\n");
    return builder.toString();
  }
}
