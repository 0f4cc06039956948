package app.utils

import android.animation.ObjectAnimator

/** Small helpers shared by the app's dialogs. */
object DialogUtils {
    /** Starts [animator] with the given duration in milliseconds. */
    @JvmStatic
    fun startAnimator(animator: ObjectAnimator, duration: Long) {
        animator.setDuration(duration)
        animator.start()
    }
}
