/*
 * A suspend lambda that reads the handler from the shared Ref holder only when it runs, so
 * whatever value is in the holder at that moment receives the HMS open activity and intent.
 */
package app.onesignal

import android.content.Intent
import com.onesignal.NotificationOpenedActivityHMS
import com.onesignal.notifications.internal.open.impl.h_2
import kotlin.jvm.internal.Ref

class HmsOpenIntentCoroutine(
    @JvmField val provider: Ref.ObjectRef<*>,
    @JvmField val activity: NotificationOpenedActivityHMS,
    @JvmField val intent: Intent,
) : suspend () -> Unit {

    override suspend fun invoke() {
        (provider.element as h_2).handleHMSNotificationOpenIntent(activity, intent)
    }
}
