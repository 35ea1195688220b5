/*
 * Keeps one lazily created OneSignal core instance. Both getServices and initialize create it on
 * first use, and lazy's default mode synchronizes that creation.
 */
package app.onesignal

import android.content.Context
import com.onesignal.internal.OneSignalImp as c_2

object ServiceLocator {
    @JvmField
    val servicesHolder: Lazy<c_2> = lazy(ServiceProviderFactory.INSTANCE)

    @JvmStatic
    fun getServices(): c_2 {
        return servicesHolder.value
    }

    @JvmStatic
    fun initialize(context: Context): Boolean {
        return servicesHolder.value.initWithContext(context, null)
    }
}
