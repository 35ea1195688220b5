/*
 * Starts function2 as a coroutine through CoroutineBuilders and dispatches it by resuming with
 * Unit; any throwable during that startup is passed to continuation2 as a failed Result and then
 * rethrown.
 */
package app.vision;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import functions.Function2;
import runtime.CoroutineConstants;
import kotlin.Unit;
import starters.CoroutineBuilders;
import suspending.SuspendedCall;

public abstract class CoroutineBridge {
    public static void runSuspend(Function2 function2, Continuation continuation, Continuation continuation2) {
        try {
            SuspendedCall call = CoroutineBuilders.intercept(CoroutineBuilders.create(continuation2, function2, continuation));
            int i = CoroutineConstants.marker;
            DispatchedContinuationKt.resumeCancellableWith(call, Unit.INSTANCE, null);
        } catch (Throwable th) {
            int i2 = CoroutineConstants.marker;
            // Completion hears of the failure before the rethrow, so whoever waits on
            // continuation2 still gets a result.
            continuation2.resumeWith(kotlin.ResultKt.createFailure(th));
            throw th;
        }
    }
}
