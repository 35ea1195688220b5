// Stands in for OneSignal's ApplicationService and its activity-lifecycle handlers (R8-merged under n_2).
package com.onesignal.core.internal.application.impl

import android.app.Activity

/**
 * As a service it knows the current activity and its handlers; as a handler it holds the action to
 * run once an activity is available.
 */
class n_2 {
    private val handlers = ArrayList<n_2>()
    private var current: Activity? = null
    private var pending: Runnable? = null

    /** Called when activity becomes the current one; each waiting handler runs its action once. */
    fun onActivityAvailable(activity: Activity) {
        val ready: List<n_2>
        synchronized(this) {
            current = activity
            val window = activity.window ?: return
            if (window.decorView.windowToken == null && !activity.hasWindowFocus()) {
                return
            }
            ready = ArrayList(handlers)
            handlers.clear()
        }
        for (handler in ready) {
            val action = handler.pending
            handler.pending = null
            action?.run()
        }
    }

    companion object {
        /** Runs action through handler as soon as service has an activity whose window is ready. */
        @JvmStatic
        fun a(service: n_2, action: Runnable, handler: n_2) {
            handler.pending = action
            val activity = synchronized(service) {
                service.handlers.add(handler)
                service.current
            }
            if (activity != null) {
                service.onActivityAvailable(activity)
            }
        }
    }
}
