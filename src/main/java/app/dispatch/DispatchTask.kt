/*
 * Runs one of many unrelated small jobs, chosen by the integer kind, so that a single Runnable
 * class can be posted to executors, handlers and lifecycles in place of many separate lambdas.
 * Each branch casts target and argument to the types that job expects and reads nothing else. The
 * object keeps no state beyond its three constructor values, and no branch shares data with
 * another. A kind, target or argument of the wrong type fails with ClassCastException at the first
 * cast. Kinds 0 to 28 are matched explicitly, and every other value falls through to the last
 * branch.
 */
package app.dispatch

import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.BackInvokerObserver
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.recyclerview.widget.LinearLayoutManager
import workers.ConstraintTrackingWorker

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.mlkit_vision_face_bundled.ScreenNetworkCallback
import com.google.android.material.datepicker.ScreenCallback
import com.google.firebase.messaging.FirebaseMessaging
import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity
import com.syrania.choli.buy.rent.Activity.AdminControlActivity
import com.syrania.choli.buy.rent.Activity.AdminNotification
import com.syrania.choli.buy.rent.Activity.ChangePass
import com.syrania.choli.buy.rent.Activity.ChangePhoneNo
import com.yalantis.ucrop.UCropActivity

import app.api.CategoryLoadCallback
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import app.components.DeferredProvider
import app.components.LazySetProvider
import app.concurrent.FutureBase
import app.constraints.ConstraintListener
import app.events.IntentProcessor
import androidx.core.content.res.ResourcesCompat.FontCallback as TypefaceCallback
import app.foreground.ForegroundUpdater
import app.futures.CancelledState
import app.futures.SettableResult
import com.google.firebase.inject.Provider
import app.invalidation.MultiInstanceClient
import app.invalidation.ObserverEntry
import app.invalidation.RemoteTableObserver
import app.invalidation.SequentialExecutor
import app.invalidation.TableObserver
import org.json.JSONException
import org.json.JSONObject
import com.google.common.util.concurrent.ListenableFuture as ListenableTask
import util.ErrorReporter
import app.messaging.TokenRequest
import app.serial.SerialExecutor
import app.strictmode.PolicyViolation
import com.google.android.gms.tasks.TaskCompletionSource
import app.threads.TaskFuture
import app.threads.ThreadConfig
import app.trackers.StateTracker
import app.ui.Dispatcher
import app.wishlist.CategorySelectAdapter
import app.work.WorkRunner
import androidx.work.ListenableWorker.Result.Retry as RetryResult

import java.io.IOException
import java.util.Arrays
import java.util.concurrent.Callable

import okhttp3.Response

/**
 * kind selects the branch in run(). Usually target is the object acted on and argument is the
 * value handed to it, but some branches swap these roles: kind 19 takes the task from argument and
 * the executor from target, and kind 22 does the reverse.
 */
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Stamps every view with the current System.nanoTime under timestampKey, then clears
            // the tag under clearedKey. Each step is skipped when its key is -1, which serves as
            // the no-key marker. Both steps run in one pass, so if the two keys were equal the tag
            // would end up null.
            0 -> {
                val tagger = target as TimestampTagger
                val views = argument as Array<View>

                if (tagger.timestampKey != -1) {
                    views.forEach { it.setTag(tagger.timestampKey, System.nanoTime()) }
                }
                if (tagger.clearedKey != -1) {
                    for (i in views.indices) {
                        views[i].setTag(tagger.clearedKey, null)
                    }
                }
            }

            // Wires up the category list. The layout manager from argument is set first. Then one
            // new adapter, built from the fragment's filterItems and categoryIds, is stored in
            // sliderAdapter and attached to the same list.
            1 -> {
                val owner = (target as CategoryLoadCallback).fragment
                val categoryBinding = owner.binding
                categoryBinding.categoryList.setLayoutManager(argument as LinearLayoutManager?)

                val categoryAdapter = CategorySelectAdapter(
                    owner.requireContext(),
                    owner.filterItems,
                    owner.categoryIds
                )
                owner.sliderAdapter = categoryAdapter

                val categoryListBinding = owner.binding
                categoryListBinding.categoryList.setAdapter(categoryAdapter)
            }

            // Completes a one-time deferred provider. The delegate must still be the EMPTY
            // sentinel, otherwise a second call throws. The pending handler is taken and cleared,
            // and the delegate is swapped in, all under the provider's monitor. The handler is
            // then invoked after the lock is released.
            2 -> {
                val deferred = target as DeferredProvider
                val provider = argument as Provider<*>
                if (deferred.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val current = synchronized(deferred) {
                    val previous = deferred.handler
                    deferred.handler = null
                    deferred.delegate = provider
                    previous
                }

                // The handler is told of the new provider; a missing handler throws
                // NullPointerException.
                current!!.handle(provider)
            }

            // While values is still null, the set has not been built yet, so the provider itself
            // is stored in providers. Once values exists, the provider is resolved with get() and
            // only its result is added. That get() call runs while the lazy set's monitor is held.
            3 -> {
                val lazySet = target as LazySetProvider
                val provider = argument as Provider<*>
                var item: Any? = provider
                synchronized(lazySet) {
                    val set: MutableSet<Any?>
                    if (lazySet.values == null) {
                        set = lazySet.providers as MutableSet<Any?>
                    } else {
                        set = lazySet.values as MutableSet<Any?>
                        item = provider.get()
                    }
                    set.add(item)
                }
            }

            // The handler is the key of the map entry; the entry's value is not read here.
            4 -> {
                val entry = target as Map.Entry<*, *>
                (entry.key as EventHandler<Any?>).handle(argument as Event<Any?>?)
            }

            5 -> {
                val callback = target as TypefaceCallback
                val typeface = argument as Typeface
                callback.onFontRetrieved(typeface)
            }

            // Prepares the running thread before the wrapped work runs. The priority is always
            // set, but the StrictMode thread policy is set only when one is configured; a null
            // policy leaves the thread's current policy in place. Both settings stay on that
            // thread after this task returns.
            6 -> {
                val config = target as ThreadConfig
                Process.setThreadPriority(config.priority)
                config.threadPolicy?.let(StrictMode::setThreadPolicy)
                (argument as Runnable).run()
            }

            // Runs the callable and completes the TaskFuture held by the dispatcher. A null result
            // is replaced by FutureBase.NULL because null in the value slot is the expected
            // "unset" value of the compare-and-set. If another completion already stored a value,
            // the CAS fails and complete() is skipped. Any exception from call() goes to
            // setException instead.
            7 -> {
                val callable = target as Callable<*>
                val future = argument as Dispatcher
                try {
                    val result = callable.call()
                    val taskFuture = future.target as TaskFuture
                    val value = result ?: FutureBase.NULL
                    if (FutureBase.helper.compareAndSetValue(taskFuture, null, value)) {
                        FutureBase.complete(taskFuture)
                    }
                } catch (e: Exception) {
                    future.setException(e)
                }
            }

            // Propagates cancellation only: when the runner's own result was cancelled, the
            // dependent future is cancelled with interruption allowed; otherwise nothing happens.
            8 -> {
                val runner = target as WorkRunner
                val future = argument as ListenableTask<*>
                if (runner.resultFuture.value is CancelledState) {
                    future.cancel(true)
                }
            }

            // Returns the output Uri with the crop view's target aspect ratio, zero offsets, and
            // the image view's current width and height, then closes the activity.
            9 -> {
                val cropActivity = target as UCropActivity
                val aspectRatio = cropActivity.cropView.getTargetAspectRatio()
                val source = argument as Uri?
                cropActivity.setResultUri(source, aspectRatio, 0, 0, cropActivity.imageView.getWidth(), cropActivity.imageView.getHeight())
                cropActivity.finish()
            }

            // Reports the failure, which may be null, as the crop result and closes the activity.
            10 -> {
                val cropActivity = target as UCropActivity
                cropActivity.setResultError(argument as Exception?)
                cropActivity.finish()
            }

            // currentState is read again for each listener. The cached currentValue is updated
            // before notifyChanged is called with the listener's own callback.
            11 -> {
                val callbacks = target as List<ConstraintListener>
                val updates = argument as StateTracker
                for (callback in callbacks) {
                    val state = updates.currentState
                    callback.currentValue = state
                    callback.notifyChanged(callback.callback, state)
                }
            }

            // Once the updater's future is cancelled, no foreground info is requested and the
            // given future is cancelled instead. Otherwise the given future follows the worker's
            // asynchronous foreground info.
            12 -> {
                val updater = target as ForegroundUpdater
                val future = argument as SettableResult
                if (updater.future.value is CancelledState) {
                    future.cancel(true)
                } else {
                    val info = updater.worker.getForegroundInfoAsync()
                    future.setFuture(info)
                }
            }

            // Passing false as the reschedule flag tells the job scheduler the job needs no retry.
            13 -> {
                val service = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters?
                service.jobFinished(jobParameters, false)
            }

            // The constraint check and the future update happen under the same worker lock. If
            // constraints became unmet, the worker resolves to Retry; otherwise its future follows
            // the delegate's future.
            14 -> {
                val worker = target as ConstraintTrackingWorker
                val future = argument as ListenableTask<*>
                synchronized(worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(RetryResult())
                    } else {
                        worker.future.setFuture(future)
                    }
                }
            }

            15 -> {
                val self = target as ComponentActivity
                val onBackPressedCallback = argument as OnBackPressedDispatcher?
                self.lifecycle.addObserver(BackInvokerObserver(onBackPressedCallback, self))
            }

            16 -> {
                val processor = target as IntentProcessor
                IntentProcessor.handleIntent(argument as Intent?)
            }

            // Blocks for the messaging token, then resolves the task with it. Any exception
            // becomes the task's failure, so the task is settled on both paths.
            17 -> {
                val task = argument as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    val token = messaging.blockingGetToken()
                    task.setResult(token)
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            // Same settle-on-both-paths pattern as kind 17, using TokenRequest.fetch().
            18 -> {
                val task = argument as TaskCompletionSource<Any?>
                val request = target as TokenRequest
                try {
                    task.setResult(request.fetch())
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            // Runs one queued task. scheduleNext() sits in finally, so a task that throws still
            // lets the serial queue advance; the exception then leaves run().
            19 -> {
                val task = argument as Runnable
                val lock = target as SerialExecutor
                try {
                    task.run()
                } finally {
                    lock.scheduleNext()
                }
            }

            // The fragment name may be null and then prints as "null". The violation is logged and
            // rethrown, so this task ends with that error.
            20 -> {
                val violation = argument as PolicyViolation
                val fragmentName = target as String?
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }

            // Applies table invalidations reported by another instance. The names are copied
            // before use, so observers never hold the caller's array. Every observer entry in the
            // map is notified while the map's monitor is held.
            21 -> {
                val client = target as MultiInstanceClient
                val tables = argument as Array<String>
                val tracker = client.tracker
                val tableNames = Arrays.copyOf(tables, tables.size)
                synchronized(tracker.observerMap) {
                    val iterator = tracker.observerMap.iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next() as Map.Entry<*, *>
                        val observer = entry.key as TableObserver
                        val observerEntry = entry.value as ObserverEntry
                        // Remote observers are skipped; they are told about changes separately
                        if (observer !is RemoteTableObserver) {
                            observerEntry.notifyTables(tableNames)
                        }
                    }
                }
            }

            // Mirror of kind 19 with the roles swapped: target is the task and argument the
            // executor. The next task is still scheduled when this one throws.
            22 -> {
                val task = target as Runnable
                val lock = argument as SequentialExecutor
                try {
                    task.run()
                } finally {
                    lock.scheduleNext()
                }
            }

            // Handles a network failure on the charity-item screen: ErrorReporter.hide() is
            // called, then a toast shows the IOException message.
            23 -> {
                val callback = target as ScreenNetworkCallback
                ErrorReporter.hide()
                val activity = callback.host as AddCharityItemActivity
                Toast.makeText(activity.activityContext, "onFailure: " + (argument as IOException).message, Toast.LENGTH_SHORT).show()
            }

            // Handles a failure loading the second admin list: the placeholder replaces the list,
            // and the error message is toasted.
            24 -> {
                val callback = target as ScreenCallback
                val activity = callback.host as AdminControlActivity
                activity.placeholderLayout.setVisibility(View.VISIBLE)
                activity.listSecond.setVisibility(View.GONE)
                ErrorReporter.hide()
                Toast.makeText(activity, "onFailure: " + (argument as IOException).message, Toast.LENGTH_SHORT).show()
            }

            // Same as kind 24, but for the third admin list.
            25 -> {
                val callback = target as ScreenNetworkCallback
                val activity = callback.host as AdminControlActivity
                activity.placeholderLayout.setVisibility(View.VISIBLE)
                activity.listThird.setVisibility(View.GONE)
                ErrorReporter.hide()
                Toast.makeText(activity, "onFailure: " + (argument as IOException).message, Toast.LENGTH_SHORT).show()
            }

            // A send counts as successful only when issuccess is true and the data field, itself a
            // JSON string parsed a second time, has acknowledgement true. Only then does a toast
            // show and the screen close. For example,
            // {"issuccess":true,"data":"{\"acknowledgement\":false}"} takes the error path. Every
            // other case, including missing keys or malformed JSON, shows the send icon again,
            // hides the progress bar and toasts a generic error.
            26 -> {
                val callback = target as ScreenCallback
                val activity = callback.host as AdminNotification
                val responseData = argument as String
                try {
                    val json = JSONObject(responseData)
                    if (json.getBoolean("issuccess")) {
                        val data = json.getString("data")
                        if (JSONObject(data).getBoolean("acknowledgement")) {
                            Toast.makeText(activity.activityContext, "Notification send successfully", Toast.LENGTH_SHORT).show()
                            activity.finish()
                        } else {
                            activity.iconView.setVisibility(View.VISIBLE)
                            activity.progressBar.setVisibility(View.GONE)
                            Toast.makeText(activity.activityContext, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        activity.iconView.setVisibility(View.VISIBLE)
                        activity.progressBar.setVisibility(View.GONE)
                        Toast.makeText(activity.activityContext, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    activity.iconView.setVisibility(View.VISIBLE)
                    activity.progressBar.setVisibility(View.GONE)
                    Toast.makeText(activity.activityContext, "Sorry, Some want wrong", Toast.LENGTH_SHORT).show()
                }
            }

            // Handles an HTTP error on the send: the controls are restored and the response's
            // reason phrase is toasted.
            27 -> {
                val callback = target as ScreenCallback
                val activity = callback.host as AdminNotification
                activity.iconView.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                Toast.makeText(activity.activityContext, (argument as Response).message, Toast.LENGTH_SHORT).show()
            }

            // Maps password-change error codes: 410 and 409 get fixed texts, and any other code
            // shows the reason phrase; for example, a 500 response shows its message.
            28 -> {
                val callback = target as ScreenNetworkCallback
                val activity = callback.host as ChangePass
                activity.iconView.setVisibility(View.VISIBLE)
                activity.progressBar.setVisibility(View.GONE)
                ErrorReporter.hide()
                val response = argument as Response
                val message = when (response.code) {
                    410 -> "old Password does not match to Current Password incorrect,Please try again."
                    409 -> "old Password and Current Password are same, Please try different."
                    else -> response.message
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            else -> {
                // Every kind not matched above, negative or above 28, lands here as a phone-change
                // error response. Codes 409, 401, 410 and 404 get fixed texts, and any other code
                // shows the reason phrase. The toast uses activityContext only for 404 and the
                // activity otherwise. The status code is logged in every case.
                val callback = target as ScreenCallback
                val response = argument as Response
                val activity = callback.host as ChangePhoneNo
                val code = response.code
                val message = when (code) {
                    409 -> "User already exist!"
                    401 -> "OTP incorrect!"
                    410 -> "OTP expired!"
                    404 -> "User not found!"
                    else -> response.message
                }
                Toast.makeText(
                    if (code == 404) activity.activityContext else activity,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("Set_Api_Data", "Response ERROR with status code: " + response.code)
            }
        }
    }
}
