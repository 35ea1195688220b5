/*
 * The initializer for ServiceLocator's lazy holder. Each invoke builds a new core instance, so
 * only the lazy wrapper keeps a single one.
 */
package app.onesignal

import com.onesignal.internal.OneSignalImp as c_2
import kotlin.jvm.internal.Lambda

class ServiceProviderFactory(arity: Int) : Lambda<c_2>(arity), () -> c_2 {

    override fun invoke(): c_2 {
        return c_2()
    }

    companion object {
        @JvmField
        val INSTANCE: ServiceProviderFactory = ServiceProviderFactory(0)
    }
}
