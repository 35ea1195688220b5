/*
 * One class stands in for many callback interfaces, and the constructor's kind and payload decide
 * what each callback does. Methods that serve several roles branch on kind, while the rest ignore
 * it and expect one payload type. Each branch casts payload to the object it needs, so a kind
 * paired with the wrong payload fails with a ClassCastException. Runners can also call each other:
 * kind 6 of execute counts expired events per transport, hands the rows to a kind-9 runner whose
 * processCursor records them as dropped, then deletes them, all in one transaction.
 */
package app.api

import aggregation.DroppedEventsAggregator
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Toast
import android.view.MenuItem
import android.content.SharedPreferences
import androidx.appcompat.widget.PopupMenu
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.syrania.choli.buy.rent.Activity.ProductBookingActivity
import com.syrania.choli.buy.rent.Activity.UserChatActivity
import com.syrania.choli.buy.rent.R
import app.listeners.UserChatResponseCallback
import guide.GuideListener
import androidx.fragment.app.k0_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.google.firebase.messaging.FirebaseMessaging
import com.syrania.choli.buy.rent.Activity.AdminControlActivity
import com.syrania.choli.buy.rent.Activity.AdminRedeemHistory
import com.syrania.choli.buy.rent.Activity.RewardHistoryActivity
import com.yalantis.ucrop.UCropActivity
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified as QualifiedKey
import com.google.firebase.FirebaseApp as AppInstance
import inputcommit.CommitContentListener
import inputcontent.ContentInfoWrapper
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import mappers.CursorMapper
import messaging.IntentLogger
import messaging.PendingTask
import messaging.ResultBuilder
import messaging.SyncScheduler
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import metrics.MetricsReport
import persistence.CursorFunction
import persistence.EventStore
import com.google.firebase.heartbeatinfo.HeartBeatConsumer as ServiceConsumer
import platform.ServiceController
import refresh.RefreshListener
import scheduling.MetricsUploader
import scheduling.StartupRescheduler
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfiguration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory as FrameworkOpenHelperFactory
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as SynchronizedWork
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Continuation
import textfield.InputFieldDelegate
import transport.DeliveryContext
import com.google.firebase.platforminfo.UserAgentPublisher as VersionInfo
import androidx.core.view.ContentInfoCompat.Builder as ContentPayloadBuilder
import androidx.core.view.ViewCompat as ViewHelper
import widgets.InteractiveView

/**
 * Shared callback implementation; [kind] selects which behaviour each callback runs for [payload].
 */
class MultiTaskRunner(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : OnRefreshListener, ComponentFactory<Any?>, OpenHelperFactory, Continuation<Any?, Any?>, SynchronizedWork<Any?>,
    CursorFunction, CommitContentListener, OnFailureListener, OnCompleteListener<Any?>, OnSuccessListener<Any?>, RefreshListener,
    OnDateSelectedListener, GuideListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Reads each row as a count in column 0 and a transport name in column 1, and records that
     * many MESSAGE_TOO_OLD drops on the EventStore in payload. The loop stops when moveToNext
     * returns false, so an empty cursor records nothing. This is the row handler execute kind 6
     * passes in as MultiTaskRunner(9, store).
     */
    override fun processCursor(cursor: Any?): Any? {
        val rows = cursor as Cursor
        val store = payload as EventStore
        while (rows.moveToNext()) {
            val count = rows.getInt(0)
            val transportName = rows.getString(1)
            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
        }
        return null
    }

    /**
     * Kind 1 returns payload unchanged as a ready-made component. Any other kind builds a
     * ServiceController from the container's Context, the app's persistence key, the heartbeat
     * consumer set and the version provider, and uses payload as the qualified key to look up the
     * Executor.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            1 -> payload
            else -> ServiceController(
                container.get(Context::class.java) as Context,
                (container.get(AppInstance::class.java) as AppInstance).persistenceKey,
                container.setOf(QualifiedKey.unqualified(ServiceConsumer::class.java)),
                container.getProvider(VersionInfo::class.java),
                container.get(payload as QualifiedKey<*>) as Executor,
            )
        }
    }

    /**
     * Only the name and callback come from the given configuration. The copy always turns on
     * noBackupDirectory and allowDataLossOnRecovery, and any other setting in the original is
     * dropped. payload must be a Context.
     */
    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val context = payload as Context
        val builder = OpenHelperConfiguration.builder(context)
        builder.name(configuration.name)
        builder.callback(configuration.callback)
        builder.noBackupDirectory(true)
        builder.allowDataLossOnRecovery(true)
        return FrameworkOpenHelperFactory().create(builder.build())
    }

    /**
     * The task's own result is ignored, and only kind picks the reaction. For kind 15,
     * trySetResult leaves an already completed task as it is. The default kind cancels the future
     * with false, so work that is already running is not interrupted.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            14 -> IntentLogger.logIntent(payload as Intent)
            15 -> (payload as PendingTask).completion.trySetResult(null)
            else -> (payload as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Turns a response bundle into a string, checking keys in a fixed order: registration_id, then
     * unregistered, then error. For example, error "RST" throws INSTANCE_ID_RESET, error "TIMEOUT"
     * throws IOException("TIMEOUT"), and a bundle with none of the keys is logged and throws
     * SERVICE_NOT_AVAILABLE. A null bundle fails the same way.
     */
    @Throws(IOException::class)
    override fun then(task: Task<Any?>): Any? {
        val bundle = task.result as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var string = bundle.getString("registration_id")
        if (string == null) {
            string = bundle.getString("unregistered")
            if (string == null) {
                val error = bundle.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                // The new Throwable is passed only so the warning carries a stack trace.
                Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return string
    }

    /**
     * Each branch runs its database work inside a transaction. setTransactionSuccessful is called
     * only after all statements have finished, so if anything throws first, endTransaction in the
     * finally block rolls the whole branch back.
     */
    override fun execute(): Any? {
        val target = payload
        when (kind) {
            5 -> {
                val store = target as EventStore
                val metricsMarker = MetricsReport.initMarker
                val builder = ResultBuilder(3)
                val droppedCounts = HashMap<Any?, Any?>()
                val database = store.database()
                database.beginTransaction()
                val report = try {
                    // The aggregator consumes every dropped-event row and fills droppedCounts and
                    // builder, and the cursor call returns the finished MetricsReport.
                    val result = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        DroppedEventsAggregator(store, droppedCounts, builder, 3)
                    ) as MetricsReport
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                return report
            }
            6 -> {
                val store = target as EventStore
                // Example: a clock time of 1,000,000 ms with cleanupAgeMs 200,000 gives a cutoff
                // of 800,000, so events stamped before 800,000 are counted and deleted.
                val cutoff = store.clock.time - store.config.cleanupAgeMs
                val database = store.database()
                database.beginTransaction()
                val deleted = try {
                    val args = arrayOf(cutoff.toString())
                    // The counting runs before the delete and uses the same args, so inside the
                    // transaction the rows recorded as dropped are exactly the rows removed.
                    EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            args
                        ),
                        MultiTaskRunner(9, store)
                    )
                    // The number of deleted rows is returned to the caller.
                    val count = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
                return deleted
            }
            7 -> {
                val store = (target as MetricsUploader).eventStore as EventStore
                val database = store.database()
                database.beginTransaction()
                try {
                    // Clearing the drop records and stamping last_metrics_upload_ms with the
                    // current clock happen in one transaction, so neither change can be applied
                    // without the other.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.time)
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                // The join keeps only transport contexts that still have events, and
                // CursorMapper(17) maps those rows to a list. Scheduling runs after
                // endTransaction, so the transaction is not held while each context is scheduled
                // with the argument 1.
                val rescheduler = target as StartupRescheduler
                val database = (rescheduler.eventStore as EventStore).database()
                database.beginTransaction()
                val contexts = try {
                    val result = EventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            arrayOf<String>()
                        ),
                        CursorMapper(17)
                    ) as List<*>
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                for (context in contexts) {
                    rescheduler.scheduler.schedule(context as DeliveryContext, 1)
                }
                return null
            }
        }
    }

    override fun refresh() {
        (payload as k0_2).a()
    }

    /**
     * On API 25 or later, when bit 1 of flags is set, read permission is requested first, and a
     * failure returns false before anything is delivered. The platform content info is then put
     * into the extras under the androidx key.
     */
    fun commitContent(inputContentInfo: ContentInfoWrapper, flags: Int, opts: Bundle?): Boolean {
        var extras = opts
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val contentInfo = inputContentInfo.impl.inputContentInfo() as Parcelable
            // The caller's opts are copied rather than changed.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val description = inputContentInfo.impl.description()
        val impl = inputContentInfo.impl
        // Only the content URI goes into the clip. The description and link URI travel alongside
        // it in the payload passed to the view in payload.
        val clipData = ClipData(description, ClipData.Item(impl.contentUri()))
        val payloadBuilder = ContentPayloadBuilder(clipData, 2)
        val linkUri = impl.linkUri()
        val builderImpl = payloadBuilder
        builderImpl.setLinkUri(linkUri)
        builderImpl.setExtras(extras)
        val contentPayload = builderImpl.build()
        // A null remainder means the view consumed all of the content.
        return ViewHelper.performReceiveContent(payload as View, contentPayload) == null
    }

    /**
     * Kind 17 toggles focusable-in-touch-mode on the view. Otherwise the icon's accessibility
     * importance changes only when an input view exists and its inputType is 0. With no input
     * view, or a nonzero inputType, nothing happens.
     */
    fun setInteractive(interactive: Boolean) {
        when (kind) {
            17 -> (payload as InteractiveView).isFocusableInTouchMode = interactive
            else -> {
                val delegate = payload as InputFieldDelegate
                val inputView = delegate.inputView
                if (inputView != null && inputView.inputType == 0) {
                    val importance = if (interactive) 2 else 1
                    delegate.iconView.importantForAccessibility = importance
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
        val compressFormat = UCropActivity.s0
        val activity = payload as UCropActivity
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, "Face detection failed: " + e.message, 0).show()
    }

    /**
     * Every branch turns off the refresh spinner before reloading its data. In kind 19 the loader
     * depends on selectedTab: "0" loads all items, "1" inactive profiles, "2" reports, and any
     * other value only stops the spinner.
     */
    override fun onRefresh() {
        when (kind) {
            0 -> {
                val productListFragment = payload as ProductListFragment
                productListFragment.binding.refreshLayout.isRefreshing = false
                productListFragment.resetAndFetch(false)
            }
            19 -> {
                val adminControlActivity = payload as AdminControlActivity
                adminControlActivity.swipeRefresh.isRefreshing = false
                if (adminControlActivity.selectedTab == "0") {
                    adminControlActivity.loadAllItems()
                } else if (adminControlActivity.selectedTab == "1") {
                    adminControlActivity.loadInactiveProfiles()
                } else if (adminControlActivity.selectedTab == "2") {
                    adminControlActivity.loadReportItems()
                }
            }
            20 -> {
                val adminRedeemHistory = payload as AdminRedeemHistory
                (adminRedeemHistory.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                adminRedeemHistory.loadRedeemHistory()
            }
            else -> {
                val rewardHistoryActivity = payload as RewardHistoryActivity
                (rewardHistoryActivity.binding.refreshLayout as SwipeRefreshLayout).isRefreshing = false
                rewardHistoryActivity.loadHistory()
            }
        }
    }

    /**
     * An immediate sync is scheduled only when the payload's enabled check passes and a current
     * token exists. syncScheduled is read while holding syncScheduler's lock, and scheduleSync(0L)
     * is called after the lock is released.
     */
    override fun onSuccess(result: Any?) {
        val messaging = payload as FirebaseMessaging
        val syncScheduler = result as SyncScheduler
        if (messaging.e.isEnabled() && syncScheduler.tokenStore.currentToken() != null) {
            val scheduled = synchronized(syncScheduler) {
                syncScheduler.syncScheduled
            }
            if (!scheduled) {
                syncScheduler.scheduleSync(0L)
            }
        }
    }

    /** Kind 21: a tap on the booking calendar goes to the booking screen's day handling. */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        ProductBookingActivity.handleDayClick(payload as ProductBookingActivity, date, selected)
    }

    /** Kind 23: once the search guide is dismissed it is not shown again. */
    override fun onDismiss(view: View) {
        (payload as SharedPreferences).edit().putBoolean("isGuideShown", true).apply()
    }

    /**
     * Kind 24: the chat screen's overflow menu. "Remove from chat list" asks for confirmation the same
     * way as the remove button; other items are not handled here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId != R.id.menu_remove_chat) {
            return false
        }
        val chatActivity = payload as UserChatActivity
        chatActivity.showConfirmDialog("Are you sure you want to remove this user from the chat list?",
            UserChatResponseCallback(chatActivity, 1))
        return true
    }
}
