// Stand-in for kotlinx.coroutines.internal.DispatchedContinuationKt.resumeCancellableWith
// (kotlinx-coroutines is not served): resumes the call with the value (there is no job here
// that could have cancelled it).
package dispatch;

import kotlin.jvm.functions.Function1;
import suspending.SuspendedCall;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static void resumeCancellable(SuspendedCall call, Object value, Function1 onCancellation) {
        call.resumeWith(value);
    }
}
