/*
 * Coroutine exception handler that, only on Android SDK 26 and 27, forwards an uncaught coroutine
 * exception to the thread pre-handler. It finds that handler through the static
 * Thread.getUncaughtExceptionPreHandler, located by reflection. The Method is looked up once and
 * cached in _preHandler. On any other SDK the exception is ignored here.
 */
package exceptions;

import kotlinx.coroutines.CoroutineExceptionHandler;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Three states. `this` means the method hasn't been looked up yet, null means it is
     * unavailable, and a Method means the getter was found.
     */
    private volatile Object _preHandler = this;

    public UncaughtExceptionLogger() {
        super(CoroutineExceptionHandler.Key);
    }

    /**
     * The handler's entry point. The reflective call below fails only with the getter's own
     * exception; Kotlin passes that on unchecked, and since this override can't declare it, it goes
     * on wrapped in an IllegalStateException.
     */
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        try {
            handleUncaughtException(context, exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    public void handleUncaughtException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdk_int = Build.VERSION.SDK_INT;
        // Example: on SDK 29 the whole body is skipped. On SDK 27 the first call looks up the
        // method, and later calls reuse the cached value.
        if (26 <= sdk_int && sdk_int < 28) {
            Object preHandler = this._preHandler;
            Method method = null;
            if (preHandler != this) {
                method = (Method) preHandler;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // A getter that is not both public and static is treated as absent, since it
                    // is invoked with a null receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable th) {
                    // no pre-handler available; method stays null
                }
                // The lookup result is cached even when it is null, so a failed lookup is never
                // retried. Concurrent first calls may each look it up, and they store the same
                // result.
                this._preHandler = method;
            }
            Object invoke = method != null ? method.invoke(null, new Object[0]) : null;

            // A getter that returns null or some other type leads to no forwarding.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoke : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
