/*
 * Bundles several unrelated callbacks into one class: the constructor stores an integer kind and
 * two untyped payloads, and each interface method casts first and second to the types it expects.
 * Methods with more than one behaviour switch on kind, while others ignore it, so the caller must
 * match kind and payloads to the interface the instance is registered under, or a cast throws
 * ClassCastException. The behaviours include painting circular patches over detected faces, ending
 * a cancelled animator, building components inside trace sections, launching a review flow,
 * chaining or cleaning up after Play tasks, loading stored events with their metadata from SQLite,
 * and deleting or counting dropped events. No state is kept between calls beyond the three
 * constructor values.
 */
package app.tasks

import app.analytics.AnalyticsEvent

import app.common.Holder

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Component as ComponentSpec

import app.eventstore.DbFunction
import app.eventstore.Metadata
import app.eventstore.PersistedEvent
import persistence.EventStore as ResponseErrorRunnable
import app.eventstore.StoredEvent

import app.exec.TaskExecutor

import app.faces.DetectedFace

import app.listeners.MainNavigationListener

import app.messaging.IntentHandler
import app.messaging.ServiceConnector

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import com.google.android.datatransport.Priority as DeliveryPriority

import app.review.ReviewData
import com.google.android.play.core.review.ReviewInfo
import app.review.ReviewResultReceiver

import app.scheduling.UploadWorker

import androidx.core.os.CancellationSignal.OnCancelListener

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection as GuardedTask

import transport.DeliveryContext
import app.transport.RedeemController

import app.versions.VersionEntry

import com.google.android.gms.common.util.PlatformVersion

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.k0_2

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.syrania.choli.buy.rent.Activity.MainActivity
import com.yalantis.ucrop.UCropActivity

import java.util.HashMap
import java.util.HashSet

import kotlin.math.max
import kotlin.math.min

/**
 * Shared callback whose behaviour is selected by [kind].
 */
class TaskWrapper(val kind: Int, val first: Any?, val second: Any?) : OnSuccessListener<Any?>, GuardedTask<Any?>,
    DbFunction, OnCancelListener, OnCompleteListener<Any?>, Continuation<Any?, Any?>, ComponentFactory<Any?> {
    /**
     * Reads the face list from the task result, the UCropActivity from first and the source Bitmap
     * from second, then paints a circular patch over each face on a mutable copy; with an empty
     * list it only shows a toast and leaves the activity untouched.
     */
    override fun onSuccess(o1: Any?) {
        val track: List<DetectedFace> = o1 as List<DetectedFace>
        val activity: UCropActivity = first as UCropActivity
        if (track.isEmpty()) {
            Toast.makeText(activity, "No faces detected", Toast.LENGTH_SHORT).show()
            return
        }
        val config = Bitmap.Config.ARGB_8888
        val source = second as Bitmap
        // Drawing happens on this mutable copy, while each face crop is still taken from the
        // unmodified source, so patches drawn earlier never feed into later crops.
        val copy = source.copy(config, true)
        val canvas = Canvas(copy)
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        for (face in track) {
            val bounds = face.bounds
            val centerX = bounds.centerX()
            val centerY = bounds.centerY()
            // The square is sized by the shorter side: bounds 80 wide and 60 high centred at (50,
            // 40) give radius 30, left 20 and top 10.
            val radius = min(bounds.width(), bounds.height()) / 2
            val left = max(0, centerX - radius)
            val top = max(0, centerY - radius)
            // Clamps the square to the image: with the example above and a source 70 pixels wide,
            // 70 - 20 = 50 is smaller than 60, so size becomes 50.
            val size = min(min(source.width - left, source.height - top), radius * 2)
            // Size is zero or negative when the square starts at or beyond the right or bottom
            // edge, and such faces are skipped.
            if (size > 0) {
                // Create a blurred version of the face
                val faceBitmap = Bitmap.createBitmap(source, left, top, size, size)
                // B is applied six times in a row, each call taking the bitmap the previous call
                // returned.
                var blurredFaceBitmap = UCropActivity.B(activity, faceBitmap)
                blurredFaceBitmap = UCropActivity.B(activity, blurredFaceBitmap)
                blurredFaceBitmap = UCropActivity.B(activity, blurredFaceBitmap)
                blurredFaceBitmap = UCropActivity.B(activity, blurredFaceBitmap)
                blurredFaceBitmap = UCropActivity.B(activity, blurredFaceBitmap)
                blurredFaceBitmap = UCropActivity.B(activity, blurredFaceBitmap)

                // Create a circular mask for the blurred face
                val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas2 = Canvas(output)
                val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
                val tileMode = Shader.TileMode.CLAMP
                // The output has the same size as the crop, so the shader maps crop pixels one to
                // one; CLAMP only matters for anti-aliased edge pixels, and the corners outside
                // the circle stay transparent.
                val bitmapShader = BitmapShader(blurredFaceBitmap, tileMode, tileMode)
                paint.setShader(bitmapShader)
                paint2.setShader(bitmapShader)
                canvas2.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, paint2)
                // Draw a fully transparent white circle over the face
                val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                borderPaint.setColor(16777215)
                canvas2.drawCircle(size / 2.0f, size / 2.0f, size / 2.0f, borderPaint)

                // Draw the blurred face onto the final bitmap
                canvas.drawBitmap(output, left.toFloat(), top.toFloat(), null as Paint?)
            }
        }
        // Show the final bitmap and keep it as the result
        activity.a0.setImageBitmap(copy)
        // The edited copy, not the source, is what goes to the view and into M.
        activity.L = true
        activity.M = copy
        Toast.makeText(activity, "Faces blurred completely", Toast.LENGTH_SHORT).show()
    }

    /**
     * Ends the animator held in first at once and logs the operation from second only when verbose
     * logging is enabled for the tag.
     */
    override fun onCancel() {
        val operation = second as k0_2
        (first as Animator).end()
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.")
        }
    }

    /**
     * With kind 8 builds a VersionEntry from the name in first and the value the AnalyticsEvent
     * extracts from the container's Context; any other kind delegates to the wrapped spec's
     * factory.
     */
    override fun create(container: ComponentContainer): Any? {
        return when (kind) {
            8 -> {
                val context = container.get(Context::class.java) as Context
                val version = (second as AnalyticsEvent).extract(context)
                VersionEntry(first as String, version)
            }
            else -> {
                val name = first as String
                val spec = second as ComponentSpec<*>

                // The finally block ends the trace section even when the wrapped factory throws,
                // so sections stay balanced.
                try {
                    Trace.beginSection(name)
                    spec.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Kind 5 hands the intent to the handler whatever the task's outcome; other kinds treat the
     * result as ReviewInfo and do nothing when the task failed.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            5 -> (first as IntentHandler).handle(second as Intent)
            else -> {
                val activity: Activity = first as MainActivity
                if (task.isSuccessful) {
                    val reviewData = ReviewData.of(task.result as ReviewInfo)
                    val holder = second as Holder
                    val pending: Task<Any?>
                    // A no-op review still yields a completed task with a null result, so the
                    // listener added below runs on both paths.
                    if (reviewData.isNoOp()) {
                        pending = Tasks.forResult(null)
                    } else {
                        val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                        intent.putExtra("confirmation_intent", reviewData.confirmationIntent())
                        // Passes the current system UI visibility flags so the launched wrapper
                        // activity can match the caller's window.
                        intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                        val handle = TaskCompletionSource<Any?>()
                        val handler = holder.value as Handler
                        // The receiver gets the Handler stored in the holder and the completion
                        // source, so the pending task finishes only once the dialog activity
                        // reports back through it.
                        intent.putExtra("result_receiver", ReviewResultReceiver(handler, handle))
                        activity.startActivity(intent)
                        pending = handle.task
                    }
                    pending.addOnCompleteListener(MainNavigationListener())
                }
            }
        }
    }

    /**
     * Kind 6 returns either a new continuation or the unchanged input task; other kinds remove an
     * entry from a shared map and pass the task through.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // The reconnect happens only on Android O or later when the task's Int result equals
            // 402; any other result or platform returns the input task as is.
            6 -> if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
                ServiceConnector.connect(first as Context, second as Intent)
                    .continueWith(TaskExecutor(1), AnalyticsEvent(21))
            } else {
                task
            }
            else -> {
                val holder = first as Holder
                val key = second as String
                // Locks on the holder itself, so other code that changes the same map should lock
                // the same object.
                synchronized(holder) {
                    (holder.value as MutableMap<String, *>).remove(key)
                    task
                }
            }
        }
    }

    /**
     * Loads up to one batch of events for the given context, tops the batch up from the other
     * priorities, then attaches each event's stored metadata.
     */
    override fun queryEventsWithMetadata(o1: Any?): Any? {
        val database = o1 as SQLiteDatabase
        val store = first as ResponseErrorRunnable
        val config = store.config
        val batchSize = config.loadBatchSize
        val context = second as DeliveryContext
        val queryEvents: MutableList<PersistedEvent> = store.loadEvents(database, context, batchSize)
        // Priorities are taken in enum order, skipping the context's own priority, which was
        // already loaded above.
        for (entry in DeliveryPriority.values()) {
            if (entry != context.priority()) {
                val size = queryEvents.size
                // With a batch size of 100 and 70 events already loaded, the next priority may add
                // at most 30; once the list reaches 100 the loop stops.
                val remaining = config.loadBatchSize - size
                if (remaining <= 0) {
                    break
                }
                val builder: RedeemController = RedeemController()
                builder.priority = DeliveryPriority.DEFAULT
                val backendName = context.backendName()
                if (backendName != null) {
                    builder.backendName = backendName
                    if (entry == null) {
                        throw NullPointerException("Null priority")
                    }
                    builder.priority = entry
                    builder.extras = context.extras()
                    queryEvents.addAll(store.loadEvents(database, builder.build(), remaining))
                } else {
                    throw NullPointerException("Null backendName")
                }
            }
        }
        // Groups metadata rows by event id; a set collapses rows with the same name and value.
        val hashMap = HashMap<Long, MutableSet<Metadata>>()
        // Ids 3, 7 and 9 produce the clause event_id IN (3,7,9).
        val stringBuilder = StringBuilder("event_id IN (")
        for (i in 0 until queryEvents.size) {
            stringBuilder.append(queryEvents[i].id())
            if (i < queryEvents.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')
        val query: Cursor = database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null)
        try {
            while (query.moveToNext()) {
                val long = query.getLong(0)
                var set = hashMap[long]
                if (set == null) {
                    set = HashSet<Metadata>()
                    hashMap[long] = set
                }
                set.add(
                    Metadata(
                        query.getString(1), query.getString(2)
                    )
                )
            }
        } finally {
            query.close()
        }
        val listIterator: MutableListIterator<PersistedEvent> = queryEvents.listIterator()
        while (listIterator.hasNext()) {
            val eventInternal: PersistedEvent = listIterator.next()
            // Events with no metadata rows stay exactly as loaded.
            if (hashMap.containsKey(eventInternal.id())) {
                val eventBuilder = eventInternal.event().toBuilder()
                for (property in hashMap[eventInternal.id()]!!) {
                    eventBuilder.addMetadata(property.name, property.value)
                }
                val storedEvent = StoredEvent(
                    eventInternal.id(), eventInternal.context(), eventBuilder.build()
                )
                // Replaces the element in place, so the list keeps the order in which events were
                // loaded.
                listIterator.set(storedEvent)
            }
        }
        return queryEvents
    }

    /**
     * Kind 1 deletes the events whose ids are in second; other kinds record a dropped count for
     * each map entry; both return null.
     */
    override fun execute(): Any? {
        return when (kind) {
            1 -> {
                val store = (first as UploadWorker).eventStore as ResponseErrorRunnable
                val ids = second as Iterable<*>
                // An empty id collection skips the statement entirely.
                if (ids.iterator().hasNext()) {
                    store.database().compileStatement("DELETE FROM events WHERE _id in " + ResponseErrorRunnable.toIdList(ids)).execute()
                }
                null
            }
            else -> {
                val worker = first as UploadWorker
                // Each key is recorded with its count converted to Long and the same drop reason
                // for every entry.
                val northMinor = second as Map<String, Int>
                for (entry in northMinor.entries) {
                    val reportUnitsSold = entry.value.toLong()
                    (worker.metricsStore as ResponseErrorRunnable).recordDropped(
                        reportUnitsSold,
                        DropReason.INVALID_PAYLOD,
                        entry.key
                    )
                }
                null
            }
        }
    }
}
