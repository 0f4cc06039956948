package app.dispatch

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.profileinstaller.ProfileInstallerInitializer
import app.layout.binding.DocumentItemBinding
import app.layout.binding.SettingsState
import callbacks.ResultCallback
import com.cc.pdfreader.pdfviewer.activities.lock.SaveLockFileActivity
import com.cc.pdfreader.pdfviewer.activities.merge.MergePdfActivity
import com.cc.pdfreader.pdfviewer.activities.merge.SavedMergedFileActivity
import com.cc.pdfreader.pdfviewer.activities.split.SaveSplitFileActivity
import com.cc.pdfreader.pdfviewer.activities.unlock.ValroLixFileActivity
import com.cc.pdfreader.pdfviewer.subscription.SubscriptionActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.f1_2
import com.google.android.gms.internal.play_billing.m2_2
import components.ProviderSlot
import components.SetSlot
import concurrent.FutureResult
import concurrent.ThreadConfig
import database.DatabaseTracker
import database.InvalidationConstants
import app.document.DocumentFragment
import app.document.FavouriteFragment
import app.document.RecentFragment
import executors.FutureSetter
import futures.AtomicHelper
import profile.HandlerCompat
import profile.ProfileInstallTask
import providers.ProvidedValue
import runtime.TransportImpl
import runtime.TransportRuntime
import sender.TransportHolder
import app.subscription.PlanDetails
import tasks.ResultTask
import transport.Priority
import java.util.Arrays
import java.util.Random
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runnable that runs one of several small tasks, chosen by [kind],
 * on the given [target] and [argument].
 */
class TaskRunnable : Runnable {
    /**
     * Selects the branch in run(); any value without its own branch, such as 17 or 21, falls
     * through to the ResultTask/ResultCallback branch.
     */
    val kind: Int
    val target: Any?
    val argument: Any?

    constructor(executor: SerialExecutor, command: Runnable) {
        // Fixes kind 4, which runs the command and then notifies the executor, the same as kind 0.
        this.kind = 4
        this.argument = command
        this.target = executor
    }

    constructor(target: Any?, kind: Int, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Adds one entry to the slot under the slot's own lock, so a concurrent resolution cannot miss
     * or double it.
     */
    private fun addToSet() {
        val setSlot = this.target as SetSlot
        val provider = this.argument as ProvidedValue
        synchronized(setSlot) {
            var obj: MutableCollection<Any?>
            var provided: Any?
            val resolved = setSlot.resolved
            // Before resolution the provider itself is queued in pending. After resolution it is
            // resolved now via get() and its value is added.
            if (resolved == null) {
                obj = setSlot.pending
                provided = provider
            } else {
                obj = resolved
                provided = provider.get()
            }
            obj.add(provided)
        }
    }

    /**
     * Publishes providedValue once and hands it to the registered consumer.
     */
    private fun deliverProvided() {
        val providerSlot = this.target as ProviderSlot
        val providedValue = this.argument as ProvidedValue
        if (providerSlot.state === ProviderSlot.UNSET) {
            // The consumer is taken and cleared under the lock but invoked outside it, so consumer
            // code never runs while the slot is locked. If none was registered, the !! below
            // throws NullPointerException.
            val consumer = synchronized(providerSlot) {
                val pending = providerSlot.consumer
                providerSlot.consumer = null
                providerSlot.state = providedValue
                pending
            }
            consumer!!.accept(providedValue)
            return
        }
        // Reached when state is no longer UNSET, so a second provide() fails instead of replacing
        // the value.
        throw IllegalStateException("provide() can be called only once.")
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val serialExecutor = this.target as SerialExecutor
                val runnable = this.argument as Runnable
                // The finally block lets the executor move on to its next task even when the
                // command throws.
                try {
                    runnable.run()
                } finally {
                    serialExecutor.onTaskFinished()
                }
            }
            1 -> (this.target as m2_2).A(this.argument as Typeface)
            2 -> {
                val profileInstallerInitializer = this.target as ProfileInstallerInitializer
                val context = this.argument as Context
                // From API 28 the main-looper handler is asynchronous, so the posted task is not
                // held back by sync barriers.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // The delay is 5000 plus 0 to 999 ms, so 5000–5999 ms.
                handler.postDelayed(
                    ProfileInstallTask(context, 0),
                    (5000 + Random().nextInt(1000)).toLong()
                )
            }
            3 -> {
                val databaseTracker = this.target as DatabaseTracker
                val tableNames = this.argument as Array<String?>?
                val targetInteger2 = InvalidationConstants.MAX_TABLES
                val invalidationTracker = databaseTracker.invalidationTracker
                // Observers get a copy, so changes to the caller's array do not reach them. A null
                // array throws NullPointerException here.
                val tableNamesList = Arrays.copyOf(tableNames!!, tableNames.size) as Array<String?>
                synchronized(invalidationTracker.observerMap) {
                    for ((key, observer) in invalidationTracker.observerMap) {
                        // Only observers whose key is not remote are notified.
                        if (!key.isRemote()) {
                            observer.notifyTables(tableNamesList)
                        }
                    }
                }
            }
            4 -> {
                val runnable2 = this.argument as Runnable
                val serialExecutor2 = this.target as SerialExecutor
                try {
                    runnable2.run()
                } finally {
                    serialExecutor2.onTaskFinished()
                }
            }
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT. The same call is repeated for kinds 6–12
            // and 10.
            5 -> {
                val saveLockFileActivity = this.target as SaveLockFileActivity
                val editText = this.argument as EditText
                val intValue = SaveLockFileActivity.initFlag
                (saveLockFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 1)
            }
            6 -> {
                val mergePdfActivity = this.target as MergePdfActivity
                val editText2 = this.argument as EditText
                val intValue2 = MergePdfActivity.initFlag
                (mergePdfActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText2, 1)
            }
            7 -> {
                val savedMergedFileActivity = this.target as SavedMergedFileActivity
                val editText3 = this.argument as EditText
                val intValue3 = SavedMergedFileActivity.initFlag
                (savedMergedFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText3, 1)
            }
            8 -> {
                val saveSplitFileActivity = this.target as SaveSplitFileActivity
                val editText4 = this.argument as EditText
                val intValue4 = SaveSplitFileActivity.initFlag
                (saveSplitFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText4, 1)
            }
            9 -> {
                val valroLixFileActivity = this.target as ValroLixFileActivity
                val editText5 = this.argument as EditText
                val intValue5 = ValroLixFileActivity.initFlag
                (valroLixFileActivity.getSystemService("input_method") as InputMethodManager).showSoftInput(editText5, 1)
            }
            24 -> {
                val measurementReceiver = this.target as f1_2
                f1_2.a(this.argument as Intent)
            }
            14 -> {
                val jobInfoSchedulerService = this.target as JobInfoSchedulerService
                val jobParameters = this.argument as JobParameters
                val schedulerFlag = JobInfoSchedulerService.n
                // Passing false tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            13 -> {
                val arrayList = this.target as ArrayList<PlanDetails>
                val subscriptionActivity = this.argument as SubscriptionActivity
                // Each index is bounds-checked, so a two-item list sets only the monthly and
                // weekly prices. The monthly option is clicked even when the list is empty.
                if (arrayList.size > 0) subscriptionActivity.txtMonthlyPrice.text = arrayList[0].formattedPrice
                if (1 < arrayList.size) subscriptionActivity.txtWeeklyPrice.text = arrayList[1].formattedPrice
                if (2 < arrayList.size) subscriptionActivity.txtYearlyPrice.text = arrayList[2].formattedPrice
                subscriptionActivity.relMonthly.performClick()
            }
            12 -> {
                val recentFragment = this.target as RecentFragment
                val settingsState = this.argument as SettingsState
                val i3 = RecentFragment.DEFAULT_POSITION
                (recentFragment.P().getSystemService("input_method") as InputMethodManager).showSoftInput(settingsState.editText as EditText?, 1)
            }
            11 -> {
                val favouriteFragment = this.target as FavouriteFragment
                val settingsState2 = this.argument as SettingsState
                val i4 = FavouriteFragment.DEFAULT_POSITION
                (favouriteFragment.P().getSystemService("input_method") as InputMethodManager).showSoftInput(settingsState2.editText as EditText?, 1)
            }
            10 -> {
                val documentFragment = this.target as DocumentFragment
                val documentItemBinding = this.argument as DocumentItemBinding
                val i5 = DocumentFragment.defaultFlag
                (documentFragment.P().getSystemService("input_method") as InputMethodManager).showSoftInput(documentItemBinding.editText, 1)
            }
            15 -> deliverProvided()
            16 -> addToSet()
            18 -> {
                val opt = this.target as ThreadConfig
                val runnable3 = this.argument as Runnable
                // Priority and StrictMode policy apply to the current thread and are not restored
                // after the runnable returns.
                Process.setThreadPriority(opt.priority)
                opt.policy?.let { StrictMode.setThreadPolicy(it) }
                runnable3.run()
            }
            19 -> {
                val callable = this.target as Callable<*>
                val fs = this.argument as FutureSetter
                try {
                    val resultValue = callable.call()
                    val runnableFuture = fs.future as FutureResult
                    val initFlag = FutureResult.initFlag
                    var resultValue2 = resultValue
                    // A null result is stored as a sentinel, so the future can tell "completed
                    // with null" from "not yet set".
                    if (resultValue == null) resultValue2 = AtomicHelper.NULL_VALUE
                    var resultVar3 = resultValue2
                    // The value is stored only if none is set yet. Otherwise the result is dropped
                    // and waiters are not released a second time.
                    if (AtomicHelper.helper.casValue(runnableFuture, null, resultVar3)) {
                        AtomicHelper.releaseWaiters(runnableFuture)
                    }
                } catch (e: Exception) {
                    // Any exception from call() completes the future exceptionally instead of
                    // propagating.
                    fs.setException(e)
                }
            }
            20 -> {
                val transportHolder = this.target as TransportHolder
                val countDownLatch = this.argument as CountDownLatch
                val priority = Priority.HIGHEST
                val transport = transportHolder.transport
                // The latch is counted down only after the event has been scheduled, so a throw
                // here leaves it unreleased.
                if (transport !is TransportImpl) {
                    throw IllegalArgumentException("Expected instance of TransportImpl.")
                }
                val eventInternal = (transport as TransportImpl).eventFactory.create(priority)
                TransportRuntime.getInstance().scheduler.schedule(eventInternal, 1)
                countDownLatch.countDown()
            }
            else -> {
                val resultTask = this.target as ResultTask
                val resultCallback = this.argument as ResultCallback
                try {
                    // An exception from reading the result or from onSuccess itself is passed to
                    // onFailure.
                    resultCallback.onSuccess(resultTask.result)
                } catch (exception: Exception) {
                    resultCallback.onFailure(exception)
                }
            }
        }
    }
}
