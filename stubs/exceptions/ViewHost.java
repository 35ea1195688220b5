// Stand-in for kotlinx.coroutines.android.HandlerContext (kotlinx-coroutines-android is not
// served): a coroutine dispatcher that runs its work on an Android Handler.
package exceptions;

import android.os.Handler;

public class ViewHost {
    public final Handler handler;

    public ViewHost(Handler handler) {
        this.handler = handler;
    }
}
