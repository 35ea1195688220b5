/*
 * Adapts one ServiceConnection to three kinds of client, selected by kind. For kind 0 and the
 * fallback, each connect or disconnect is logged and wrapped in a task posted to the client's
 * handler. For kind 1, the binder is wrapped as the invalidation service and stored on the client,
 * and set-up runs on the client's executor. On disconnect for kind 1, the observer-removal task is
 * queued first and the service reference is then cleared.
 */
package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import app.binding.BindingClient
import app.binding.BindingConnectedTask
import app.binding.BindingEventTask
import app.connection.ServiceConnectedTask
import androidx.room.IMultiInstanceInvalidationService as InvalidationService
import app.invalidation.MultiInstanceClient

class ServiceConnectionAdapter(val kind: Int, val target: Any?) : ServiceConnection {

    override fun onServiceConnected(component: ComponentName, binder: IBinder) {
        when (kind) {
            0 -> {
                val w = target as BoundServiceClient
                w.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", component)
                val next = ServiceConnectedTask(this, binder)
                w.handler().post(next)
            }
            1 -> {
                // The AIDL Stub.asInterface returns the local object when the service lives in the
                // same process, and a proxy otherwise.
                val proxy: InvalidationService = InvalidationService.Stub.asInterface(binder)
                val d = target as MultiInstanceClient
                d.service = proxy
                d.executor.execute(d.setUpRunnable)
            }
            else -> {
                val w = target as BindingClient
                w.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", component)
                val next = BindingConnectedTask(this, binder)
                w.handler().post(next)
            }
        }
    }

    override fun onServiceDisconnected(component: ComponentName) {
        when (kind) {
            0 -> {
                val w = target as BoundServiceClient
                w.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", component)
                val next = ServiceEventTask(1, this)
                w.handler().post(next)
            }
            1 -> {
                val d = target as MultiInstanceClient
                d.executor.execute(d.removeObserverRunnable)
                d.service = null
            }
            else -> {
                val w = target as BindingClient
                w.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", component)
                val next = BindingEventTask(1, this)
                w.handler().post(next)
            }
        }
    }
}
