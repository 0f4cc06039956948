/*
 * Runs a class-shaped coroutine body inside the current coroutine, giving it a null scope and the
 * caller's own continuation.
 */
package app.coroutine

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Runs, in the calling coroutine, one of the app's coroutine bodies that are written as classes
 * (a SuspendLambda that is also a Function2 of scope and continuation).
 */
suspend fun runBody(body: Any): Any? {
    @Suppress("UNCHECKED_CAST")
    val function = body as Function2<Any?, Any?, Any?>
    // If the body returns COROUTINE_SUSPENDED the caller suspends; any other value is returned at
    // once.
    return suspendCoroutineUninterceptedOrReturn { continuation -> function.invoke(null, continuation) }
}
