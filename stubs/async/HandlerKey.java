// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler.Key (kotlinx-coroutines is not served):
// the coroutine-context key of an exception handler.
package async;

import contexts.ExceptionHandler;
import kotlin.coroutines.CoroutineContext;

public final class HandlerKey implements CoroutineContext.Key<ExceptionHandler> {
    public static final HandlerKey INSTANCE = new HandlerKey();

    private HandlerKey() {
    }
}
