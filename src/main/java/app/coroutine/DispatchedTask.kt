/*
 * Resumes a suspended continuation as a task: run() takes the pending state from the subclass,
 * turns it into a success or failure Result and resumes the delegate's continuation with it.
 * Subclasses supply takeState, cancelResult and getDelegate, and may override getSuccessfulResult
 * and getExceptionalResult to decode the state. Before the resume, run() passes the continuation's
 * context and the delegate's t value to the static s call, and it hands the returned value back to
 * p in a finally block. Any throwable escaping this work goes to handleFatalException, which
 * reports it against the delegate's context.
 */
package app.coroutine

import aa.a4_2
import bc.h_2
import bc.j_2
import java.util.concurrent.CancellationException
import k9.k_2
import kotlin.coroutines.Continuation
import w4.a_2
import zb.f_2

/**
 * resumeMode is read only in run(): in modes 1 and 2 a non-exceptional resume first checks the
 * context's job, and other values skip that check.
 */
abstract class DispatchedTask<T>(
    @JvmField var resumeMode: Int
) : h_2(0L, j_2.g) {

    abstract fun takeState(): Any?

    open fun getSuccessfulResult(state: Any?): T? {
        return state as T
    }

    open fun getExceptionalResult(state: Any?): Throwable? {
        // Any state that is not a CompletedExceptionally yields null, which run() treats as
        // success.
        return (state as? CompletedExceptionally)?.cause
    }

    abstract fun cancelResult(state: Any?, cause: CancellationException?)

    abstract fun getDelegate(): Continuation<T>

    final override fun run() {
        var fatalException: Throwable? = null
        val taskContext = o

        try {
            val delegate = getDelegate() as f_2<T>
            val continuation = delegate.r
            val completedState = delegate.t

            val context = continuation.context
            // The returned value is kept so the finally block can pass it back to p; when it
            // equals the C sentinel, no undispatched completion is looked up.
            val updatedCompletedState = com.bumptech.glide.f_2.s(context, completedState)

            val undispatchedCompletion =
                if (updatedCompletedState !==
                    com.bumptech.glide.f_2.C
                ) {
                    a_2.n0(continuation, context, updatedCompletedState)
                } else {
                    null
                }

            try {
                val context = continuation.context
                val state = takeState()

                val exception = getExceptionalResult(state)

                // Only a non-exceptional state in modes 1 or 2 consults the job, so a failed state
                // is delivered as it is even if the job was cancelled.
                val job = if (exception == null &&
                    (resumeMode == 1 || resumeMode == 2)
                ) {
                    context[a4_2.s] as Job?
                } else {
                    null
                }

                val result = when {
                    // A job that is no longer active takes precedence over a ready result: the
                    // subclass disposes of the state through cancelResult, and the continuation
                    // receives the job's cancellation exception.
                    job != null && !job.isActive -> {

                        val cause = (job as JobSupport).getCancellationException()

                        cancelResult(
                            state,
                            cause
                        )

                        Result.failure(cause)
                    }

                    exception != null ->
                        Result.failure(exception)

                    else ->
                        Result.success(getSuccessfulResult(state) as T)
                }

                continuation.resumeWith(result)

            } finally {
                // p is skipped only when an undispatched completion exists and its
                // clearThreadContext returns false.
                val isThreadLocalChanged =
                    undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()

                if (isThreadLocalChanged) {
                    com.bumptech.glide.f_2.p(
                        context,
                        updatedCompletedState
                    )
                }
            }

        } catch (e: Throwable) {

            try {
                // The task context's after-task hook amounts to a null check here
                taskContext.javaClass
            } catch (e2: Throwable) {
                fatalException = e2
            }

            val finalException = fatalException

            // Returning here keeps the normal-path step below from running a second time after a
            // failure.
            handleFatalException(e, finalException)
            return
        }

        try {

            taskContext.javaClass

        } catch (e: Throwable) {

            fatalException = e
        }

        val finalException = fatalException
        handleFatalException(null, finalException)
    }

    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {

        // With both arguments null there is nothing to report, which is the usual outcome of
        // run().
        if (exception == null && finallyException == null) return

        if (exception != null && finallyException != null) {
            k_2.b(exception, finallyException)
        }

        // The !! cannot fail, because the early return guarantees that at least one of the two is
        // non-null.
        val cause = exception ?: finallyException!!

        val reason = CoroutinesInternalError(
            "Fatal exception in coroutines machinery for $this. " +
                    "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            cause
        )

        // The wrapped error is passed with the delegate's context to k_2.A instead of being
        // thrown.
        k_2.A(
            getDelegate().context,
            reason
        )
    }
}
