// Stand-in for kotlin.coroutines.intrinsics createCoroutineUnintercepted/intercepted as the
// decompiled code calls them (they take the app's own functions.Function2, not Kotlin's).
package starters;

import functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import suspending.SuspendedCall;

public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * A coroutine that, when resumed, runs block with receiver and completion; a result that is not
     * COROUTINE_SUSPENDED goes straight to completion.
     */
    public static Continuation<Object> create(Continuation completion, Function2 block, Object receiver) {
        return new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                Object value;
                try {
                    value = block.invoke(receiver, completion);
                } catch (Throwable t) {
                    completion.resumeWith(kotlin.ResultKt.createFailure(t));
                    return;
                }
                if (value != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    completion.resumeWith(value);
                }
            }
        };
    }

    public static SuspendedCall intercept(Continuation<Object> continuation) {
        return new SuspendedCall(continuation);
    }
}
