package app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import api.ApiClient;
import app.api.ChatFragment;
import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retry.RetryBackoff;
import util.ErrorReporter;

/**
 * The app's one chat connection (Socket.IO, on the chat server next to the backend:
 * ApiClient.SOCKET_URL). getInstance() is the singleton: connect() starts connecting in the
 * background (Socket.IO keeps retrying while no server answers), the signed-in user joins with
 * "join" {userId} (at once when connected, else on connecting: with the connection's auth {userId},
 * so that the server knows the user before any message queued while disconnected, and with "join"
 * once connected, in case the user changed during the handshake), and the chat list listener
 * hears about every incoming chat event. It also
 * re-emits the connection's reconnect events ("reconnect_attempt", "reconnect", "reconnect_error")
 * and keeps the reconnect state (reconnecting, skipReconnect after a deliberate disconnect,
 * backoff attempts).
 *
 * Built with (fragment, action, kind, flag) it is instead the Retrofit callback of the chat
 * list's bulk action (kind 8: "delete" / "favorite" / "unfavorite" on the selected chats).
 */
public final class SocketManager extends Emitter implements Callback<ResponseBody> {

    public static final Logger logger = Logger.getLogger(SocketManager.class.getName());

    /** Events emitted by number: emit(kind, data). */
    public static final String[] EVENTS = {"message", "read_message", "in_chat", "out_chat", "join"};
    /** Incoming events that change the chat list. */
    private static final String[] CHAT_EVENTS = {"receive_message", "send_msg", "message_read", "message_delivered"};

    private static SocketManager instance;

    public Socket socket;
    /** The chat list currently shown; told on the main thread when a chat event arrives. */
    public ChatSocketListener listener;
    public volatile String userId;
    /** Sent with each (re)connect: {userId}. */
    private final Map<String, String> auth = new ConcurrentHashMap<>();
    public volatile boolean reconnecting;
    public volatile boolean skipReconnect;
    public final RetryBackoff backoff = new RetryBackoff();

    private final Handler mainHandler;


    public final ChatFragment fragment;
    public final String action;
    public final int kind;

    private SocketManager() {
        fragment = null;
        action = null;
        kind = 0;
        mainHandler = new Handler(Looper.getMainLooper());
        IO.Options options = new IO.Options();
        options.reconnection = true;
        options.timeout = 20000;
        options.auth = auth;
        try {
            socket = IO.socket(ApiClient.SOCKET_URL, options);
        } catch (URISyntaxException e) {
            throw new IllegalStateException("Bad chat socket URL: " + ApiClient.SOCKET_URL, e);
        }
        // The handshake named whoever was signed in when it was sent; a user set while it was
        // under way (joinUser sends nothing until connected) joins now.
        socket.on(Socket.EVENT_CONNECT, args -> {
            logger.fine("connected");
            String id = userId;
            if (id != null && !id.isEmpty()) {
                emitJoin(id);
            }
        });
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> Log.d("CHIZ_SocketManager", "connect error: " + (args.length > 0 ? args[0] : "")));
        // Listened to for all events at once, so a chat screen removing its own listeners of an
        // event (Socket.off(event)) does not take the chat list's away.
        socket.onAnyIncoming(args -> {
            if (args.length > 0 && isChatEvent(String.valueOf(args[0]))) {
                mainHandler.post(() -> {
                    ChatSocketListener l = listener;
                    if (l != null) {
                        l.onChatListChanged();
                    }
                });
            }
        });
        Manager io = socket.io();
        io.on(Manager.EVENT_RECONNECT_ATTEMPT, args -> {
            reconnecting = true;
            backoff.attempts = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : backoff.attempts + 1;
            emit("reconnect_attempt", args);
        });
        io.on(Manager.EVENT_RECONNECT, args -> {
            reconnecting = false;
            backoff.reset();
            emit("reconnect", args);
        });
        io.on(Manager.EVENT_RECONNECT_ERROR, args -> emit("reconnect_error", args));
        io.on(Manager.EVENT_RECONNECT_FAILED, args -> reconnecting = false);
    }

    /** The bulk-action callback (kind 8). */
    public SocketManager(ChatFragment fragment, String action, int kind, boolean unused) {
        this.fragment = fragment;
        this.action = action;
        this.kind = kind;
        this.mainHandler = null;
    }

    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    private static boolean isChatEvent(String event) {
        for (String e : CHAT_EVENTS) {
            if (e.equals(event)) {
                return true;
            }
        }
        return false;
    }

    /** Starts connecting (in the background) unless already connected. */
    public void connect() {
        skipReconnect = false;
        // Asked even when connected(): a disconnect() just made is still pending on the socket's
        // thread, and there connect() runs after it (and does nothing if still connected).
        socket.connect();
    }

    public boolean isConnected() {
        return socket.connected();
    }

    /** Connects again now, unless the connection was closed on purpose. */
    public void reconnect() {
        if (!skipReconnect) {
            connect();
        }
    }

    /** The signed-in user: joined now if connected, and again after every (re)connect. */
    public void setUserId(String id) {
        joinUser(id);
    }

    public void joinUser(String id) {
        userId = id;
        auth.put("userId", id);
        if (socket.connected()) {
            emitJoin(id);
        }
    }

    /** Makes sure the user is connected and joined. */
    public void connectUser(String id) {
        userId = id;
        auth.put("userId", id);
        if (socket.connected()) {
            emitJoin(id);
        }
        connect();
    }

    private void emitJoin(String id) {
        try {
            socket.emit(EVENTS[4], new JSONObject().put("userId", id));
        } catch (JSONException e) {
            Log.e("CHIZ_SocketManager", "join: " + e.getMessage());
        }
    }

    /** Emits event EVENTS[kind] with the data (only while connected). */
    public void emit(int kind, JSONObject data) {
        if (socket.connected()) {
            socket.emit(EVENTS[kind], data);
        }
    }

    /** Closes the connection on purpose (no reconnecting). */
    public void disconnect() {
        skipReconnect = true;
        socket.disconnect();
    }

    /** The screen that held the chat list is gone: drop the listener and close the connection. */
    public void release() {
        listener = null;
        disconnect();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ErrorReporter.hide();
        ResponseBody body = response.body();
        if (body != null) {
            body.close();
        }
        if (!fragment.isAdded()) {
            return;
        }
        Context context = fragment.requireContext();
        if (response.isSuccessful()) {
            String done = "delete".equals(action) ? "Chat deleted" : "favorite".equals(action) ? "Added to favourite" : "Removed from favourite";
            Toast.makeText(context, done, Toast.LENGTH_SHORT).show();
            fragment.selectedUsers = null;
            fragment.hideSelectionToolbar();
            fragment.loadUserChats();
        } else {
            Toast.makeText(context, "Error: " + response.message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        ErrorReporter.hide();
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
