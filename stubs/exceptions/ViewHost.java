// Stand-in for kotlinx.coroutines.android.HandlerContext: internal in kotlinx-coroutines-android (served
// as 1.7.3, but Kotlin code outside it can't name its internal class, and its handler field is private),
// so RemoveCallbacksTask and ListenerDispatcher (HandlerContext's DisposableHandle and resume runnable)
// get this dispatcher: a real CoroutineDispatcher that runs its work on an Android Handler.
package exceptions;

import android.os.Handler;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public class ViewHost extends CoroutineDispatcher {
    public final Handler handler;

    public ViewHost(Handler handler) {
        this.handler = handler;
    }

    /** Posts block to the handler; if its looper has quit, the job is cancelled and block runs on the IO pool. */
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        if (!handler.post(block)) {
            JobKt.cancel(context, new CancellationException(
                    "The task was rejected, the handler underlying the dispatcher '" + this + "' was closed"));
            Dispatchers.getIO().dispatch(context, block);
        }
    }

    @Override
    public String toString() {
        return handler.toString();
    }
}
