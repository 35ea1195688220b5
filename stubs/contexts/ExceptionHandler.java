// Stand-in for kotlinx.coroutines.CoroutineExceptionHandler (kotlinx-coroutines is not served).
package contexts;

import kotlin.coroutines.CoroutineContext;

public interface ExceptionHandler extends CoroutineContext.Element {
    void handleUncaughtException(CoroutineContext context, Throwable exception) throws Exception;
}
