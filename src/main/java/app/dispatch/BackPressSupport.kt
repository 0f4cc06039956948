/*
 * A platform back event reaches the router through BackPressRunnable, wrapped as an
 * OnBackInvokedCallback by BackInvokedApi.a, and is registered or removed by b and c.
 * LifecycleCancellable keeps a callback in the router's list only between its owner's start and
 * stop, so callbacks follow screen visibility. The API-level check guards the platform calls,
 * which exist only from API 33.
 */
package app.dispatch

import android.os.Build
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The pieces that the app's back-press router (OnBackPressedDispatcher, kept from the optimised
 * build) calls for its platform back-callback registration; each is named there by the short name
 * it had in that build.
 */
/** The name under which the router creates a [BackPressSupport.LifecycleCancellable]. */
typealias `OnBackPressedDispatcher$LifecycleOnBackPressedCancellable` = BackPressSupport.LifecycleCancellable

object BackPressSupport {
    object BuildCheck {
        @JvmStatic
        fun isAtLeastT(): Boolean = Build.VERSION.SDK_INT >= 33
    }

    /** Re-checks the platform registration whenever a callback's enabled state changes. */
    class EnabledConsumer(private val dispatcher: OnBackPressedDispatcher) : Consumer<Boolean> {
        /**
         * The new enabled value is not looked at; every change leads to the same dispatcher call.
         */
        override fun accept(enabled: Boolean) = dispatcher.c()
    }

    /** Runs the dispatcher's back press for the platform callback. */
    class BackPressRunnable(private val kind: Int, private val dispatcher: OnBackPressedDispatcher) : Runnable {
        /**
         * Wrapped by BackInvokedApi.a, this lets a platform back event run the router's own press
         * handling.
         */
        override fun run() = dispatcher.onBackPressed()
    }

    /** The platform (API 33+) back-callback calls. */
    object BackInvokedApi {
        fun a(action: Runnable): OnBackInvokedCallback = OnBackInvokedCallback { action.run() }

        /**
         * The casts throw ClassCastException when the arguments are not the platform types. A
         * higher priority value is offered the back event before lower ones.
         */
        fun b(dispatcher: Any, priority: Int, callback: Any?) {
            (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(priority, callback as OnBackInvokedCallback)
        }

        /**
         * Pass the same callback object that b registered; a new one built by a would not match
         * that registration.
         */
        fun c(dispatcher: Any, callback: Any?) {
            (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
        }
    }

    /** Keeps a callback in the dispatcher while its owner is started. */
    class LifecycleCancellable(
        private val dispatcher: OnBackPressedDispatcher,
        private val lifecycle: Lifecycle,
        private val callback: BackPressCallback,
    ) : LifecycleEventObserver {
        init {
            // The observer is added during construction. Lifecycle then replays the events up to
            // the current state, so an owner that is already started delivers ON_START at once and
            // the callback is added right away.
            lifecycle.addObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // Start and stop pair up, so the callback is in the list only while the owner is
                // at least started, and it is added again after each restart.
                Lifecycle.Event.ON_START -> dispatcher.onBackPressedCallbacks.add(callback)
                Lifecycle.Event.ON_STOP -> dispatcher.onBackPressedCallbacks.remove(callback)
                // ON_STOP always comes before ON_DESTROY, so the callback is already out of the
                // list when the observer detaches itself.
                Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
                else -> {}
            }
        }
    }
}
