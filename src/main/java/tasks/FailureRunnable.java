package tasks;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import app.socket.SocketManager;

/**
 * Kind 29: the chat screen could not attach to the live chat socket. Messages still go through
 * the REST API; this retries attaching every RETRY_MS while the screen is open, telling the user
 * once (retried is false on the first run).
 */
public final class FailureRunnable implements Runnable {

    public static final long RETRY_MS = 5000L;

    public final Object owner;
    public final Object handler;
    public final int kind;
    public final boolean retried;

    public FailureRunnable(Object owner, Object handler, int kind, boolean retried) {
        this.owner = owner;
        this.handler = handler;
        this.kind = kind;
        this.retried = retried;
    }

    @Override
    public void run() {
        UserChatActivity activity = (UserChatActivity) owner;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!retried) {
            Toast.makeText(activity, "Live chat is unavailable, messages are sent through the server.", Toast.LENGTH_SHORT).show();
        }
        try {
            activity.socket = SocketManager.getInstance().socket;
            activity.registerSocketListeners();
            if (!activity.socket.connected()) {
                activity.socket.connect();
            }
        } catch (RuntimeException e) {
            Log.e("CHIZ_SocketManager", "attach failed: " + e.getMessage());
            activity.socket = null;
            ((Handler) handler).postDelayed(new FailureRunnable(activity, handler, kind, true), RETRY_MS);
        }
    }
}
