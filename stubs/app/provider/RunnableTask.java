// Stand-in for androidx.core's RequestExecutor.ReplyRunnable inner delivery runnable (private
// there): kind 0 hands the computed result to the reply callback on the handler's thread.
package app.provider;

import androidx.core.util.Consumer;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Consumer reply;
    public final Object result;

    public RunnableTask(int kind, Consumer reply, Object result) {
        this.kind = kind;
        this.reply = reply;
        this.result = result;
    }

    @Override
    public final void run() {
        reply.accept(result);
    }
}
