/*
 * Serves as one adaptable callback object: the constructor picks an int role and a target, and
 * each method casts target to the type its role needs. Roles shown include a ContentInfo builder,
 * a protobuf field writer over a k2_2 output, a latch released by a task's outcome, OkHttp
 * callbacks feeding a fragment or a polling request, analytics session start and renewal,
 * window-inset handling, socket reconnect results, keyboard control and photo list actions. Only
 * the two OkHttp callbacks read type; the rest depend on target alone. The session methods share
 * state through the analytics settings and each checks that it runs on the worker thread.
 */
package app.ui;

import app.events.Analytics;
import app.events.AppContext;
import events.Flags;
import app.events.Logger2;
import events.NetworkCallback;
import events.SessionTracker;
import app.events.Settings;
import app.events.TaskRunner;
import app.events.TrackerHolder;

import compat.ContentInfoHelper;

import app.api.ResponseTask;
import app.api.ErrorLogRunnable;
import app.api.WishlistFragment;

import viewcompat.ContentBuilder;
import viewcompat.ContentWrapper;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.InsetsWrapper;
import viewcompat.ViewHelper;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.activity.result.ActivityResult;
import coordinator.CoordinatorHost;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.u_2;
import androidx.fragment.app.A_2;
import androidx.fragment.app.M_2;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.measurement.D2_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.T4_2;
import com.google.android.gms.internal.measurement.V2_2;
import com.google.android.gms.internal.measurement.b2_2;
import com.google.android.gms.internal.measurement.f3;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.gms.internal.measurement.k2_2;
import com.syrania.choli.buy.rent.GetImages.Edit_Select_Photo;

import fab.ExtendedButton;
import fab.SizeSpec;
import futures.BaseFuture;
import futures.FailureValue;
import com.squareup.picasso.Picasso;
import pager.PagerView;
import retry.RetryBackoff;
import socket.ReconnectHandler;
import app.socket.SocketManager;
import support.StateStore;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import ui.ViewTask;
import wrappers.CompatWrapper;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Implementing all these interfaces lets one class be registered with each API, but each instance
 * serves only the role its constructor set.
 */
public class Dispatcher implements ConditionalEvent, ItemActionListener, NetworkCallback, InsetsListener, OnSuccessListener, OnFailureListener, OnCanceledListener, Callback, accessibility.ViewCommand, ContentBuilder, u_2, androidx.activity.result.ActivityResultCallback, SizeSpec{
    /** Selects the role this instance plays; {@link #target} is the object that role acts on. */
    public final int type;
    /**
     * Its class must fit the role: a CountDownLatch for 5, a ContentInfo.Builder for 15, a
     * CompatWrapper for 6, a WeakReference for 22 and the k2_2 output for 29, as the constructors
     * below set.
     */
    public final Object target;

    /**
     * With a count of 1, whichever of onSuccess, onFailure or onCanceled runs first releases
     * threads waiting on the latch. Later calls find it at zero and change nothing.
     */
    public Dispatcher(){
        this.type =5;
        this.target =new CountDownLatch(1);
    }

    /**
     * Nothing checks that type and target agree, so a mismatch shows up only as a
     * ClassCastException in whichever method is called later.
     */
    public Dispatcher(int type, Object target){
        this.type =type;
        this.target =target;
    }

    public Dispatcher(ClipData data, int source){
        this.type =15;
        this.target = ContentInfoHelper.newBuilder(data, source);
    }

    public Dispatcher(Context context){
        this.type =6;
        this.target = new CompatWrapper(context);
    }

    /**
     * Holds the session through a WeakReference, so this object does not keep the session
     * reachable.
     */
    public Dispatcher(android.support.v4.media.session.g_2 session){
        this.type =22;
        this.target = new WeakReference<>(session);
    }

    /**
     * Links both ways: target is the output, and output.a is set back to this dispatcher, which
     * writeGroup and writeMessage then hand to the schema. Every protobuf writer method below
     * needs an instance built here.
     */
    public Dispatcher(k2_2 output){
        this.type =29;
        Charset charset = D2_2.a;
        this.target = output;
        output.a = this;
    }

    @Override
    public ContentWrapper build() {
        return new ContentWrapper(new CompatWrapper(((ContentInfo.Builder) target).build()));
    }

    /**
     * The check uses the current wall-clock time. An expired session raises newSessionFlag, and a
     * session starts at once, with isManual false, only when getMyMemoryState reports this process
     * at IMPORTANCE_FOREGROUND. Otherwise the flag stays raised, and the next onSessionUpdate sees
     * it and calls beginSession.
     */
    public void checkAppForeground() {
        ((SessionTracker) target).checkOnWorkerThread();

        Settings settings = ((SessionTracker) target).analytics.settings;
        Analytics.requireInitialized(settings);
        if (settings.isSessionExpired(System.currentTimeMillis())) {
            // Settings is fetched from analytics and checked again before every use instead of
            // being kept in the local. beginSession and onSessionUpdate follow the same pattern.
            settings = ((SessionTracker) target).analytics.settings;
            Analytics.requireInitialized(settings);
            settings.newSessionFlag.setBoolean(true);

            ActivityManager.RunningAppProcessInfo appProcessInfo =
                    new ActivityManager.RunningAppProcessInfo();
            android.app.ActivityManager.getMyMemoryState(appProcessInfo);

            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Logger2 l = ((SessionTracker) target).analytics.logger;
                Analytics.requireStarted(l);
                l.info.log("Detected application was in foreground");
                beginSession(false, System.currentTimeMillis());
            }
        }
    }

    /* ProtoBufs */
    public void writeBoolField(int fieldNumber, boolean value) {
        // A tag of fieldNumber << 3 has wire type 0 (varint) in its low three bits, so field 5
        // gives 40. The value passed after the tag is the byte 1 for true or 0 for false.
        k2_2 output = (k2_2) target;
        output.j(fieldNumber << 3);
        output.a(value ? (byte)1 : 0);
    }

    public void writeByteStringField(int fieldNumber, i2_2 value) {
        ((k2_2) target).c(fieldNumber, value);
    }

    /**
     * doubleToRawLongBits keeps each NaN's exact bits instead of folding them into one canonical
     * NaN. The 64 bits then take the same call as writeFixed64, since protobuf stores doubles as
     * fixed 64-bit fields.
     */
    public void writeDouble(int fieldNumber, double value) {
        ((k2_2) target).f(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public void writeInt32(int fieldNumber, int value) {
        k2_2 output = (k2_2) target;
        output.j(fieldNumber << 3);
        // Non-negative values share writeUInt32's path. Negatives take a separate call, because
        // protobuf encodes a negative int32 as its 64-bit sign extension, ten bytes for -1.
        if (value >= 0) {
            output.j(value);
        } else {
            output.l(value);
        }
    }

    public void writeSFixed32(int fieldNumber, int value) {
        ((k2_2) target).d(fieldNumber, value);
    }

    public void writeSFixed64(int fieldNumber, long value) {
        ((k2_2) target).f(fieldNumber, value);
    }

    /**
     * The raw float bits take the same call as writeFixed32, so NaN bit patterns survive unchanged
     * in the 32-bit fixed field.
     */
    public void writeFloat(int fieldNumber, float value) {
        ((k2_2) target).d(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeGroup(int fieldNumber, Object value, f3 schema) {
        V2_2 message = (V2_2) value;
        k2_2 output = (k2_2) target;
        // The nested body sits between the markers 3 and 4, protobuf's start-group and end-group
        // wire types. schema.g receives output.a, which the constructor set to this dispatcher,
        // and the three calls must keep this order.
        output.i(fieldNumber, 3);
        schema.g(message, output.a);
        output.i(fieldNumber, 4);
    }

    /**
     * Encoded exactly like writeInt32, since protobuf treats enum numbers as signed 32-bit values.
     */
    public void writeEnum(int fieldNumber, int value) {
        k2_2 output = (k2_2) target;
        output.j(fieldNumber << 3);
        if (value >= 0) {
            output.j(value);
        } else {
            output.l(value);
        }
    }

    /**
     * Same call as writeInt64: a 64-bit varint carries identical bits whether the field is signed
     * or unsigned.
     */
    public void writeUInt64(int fieldNumber, long value) {
        ((k2_2) target).k(fieldNumber, value);
    }

    public void writeMessage(int fieldNumber, Object value, f3 schema) {
        V2_2 message = (V2_2) value;
        k2_2 output = (k2_2) target;
        // The tag's low bits 2 mark a length-delimited field, so field 2 gives 18. The protobuf
        // format needs the length prefix before the body, so these three steps must keep their
        // order.
        output.j((fieldNumber << 3) | 2);
        output.j(((b2_2) message).a(schema));
        schema.g(message, output.a);
    }

    public void writeFixed32(int fieldNumber, int value) {
        ((k2_2) target).d(fieldNumber, value);
    }

    public void writeFixed64(int fieldNumber, long value) {
        ((k2_2) target).f(fieldNumber, value);
    }

    /** Zigzag-encoded varint. */
    public void writeSInt32(int fieldNumber, int value) {
        k2_2 output = (k2_2) target;
        output.j(fieldNumber << 3);
        // (value >> 31) is 0 for non-negative values and -1 (all ones) for negative ones, and
        // value + value doubles the value. XOR then maps 0, -1, 1, -2 to 0, 1, 2, 3, which keeps
        // small magnitudes of either sign small.
        output.j((value >> 31) ^ (value + value));
    }

    /** Zigzag-encoded varint. */
    public void writeSInt64(int fieldNumber, long value) {
        ((k2_2) target).k(fieldNumber, (value >> 63) ^ (value + value));
    }

    public void writeUInt32(int fieldNumber, int value) {
        k2_2 output = (k2_2) target;
        output.j(fieldNumber << 3);
        output.j(value);
    }

    public void writeInt64(int fieldNumber, long value) {
        ((k2_2) target).k(fieldNumber, value);
    }








    public void flushPending() {
        ((A_2) target).n.O();
    }






    /**
     * All three task outcomes count down the same latch, so a waiting thread learns that the task
     * ended but not how.
     */
    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onFailure(Exception error) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void onNetworkResult(String appId, int status, IOException error, byte[] body, Map headers) {
        ((AppContext) target).handleResponse(appId, status, error, body, headers);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp runs this off the main thread. Type 7 posts a runnable carrying the error to the
        // WishlistFragment's activity UI thread, and requireActivity throws IllegalStateException
        // if the fragment is no longer attached. Every other type treats target as a PollRequest
        // and fires error with the exception as its only argument.
        switch(type) {
            case 7:
                WishlistFragment activity = (WishlistFragment) target;
                activity.requireActivity().runOnUiThread(new ErrorLogRunnable(e, 0));
                break;
            default:
                Object[] objArray = new Object[1];
                objArray[0] = e;
                ((transport.PollRequest) target).fire("error", objArray);
        }
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        switch(type) {
            case 7:
                // The body is read here, on the callback thread, before the switch to the UI
                // thread. An OkHttp body can be consumed only once, so ResponseTask gets this
                // string alongside the response.
                String response_str = response.body().string();
                WishlistFragment activity = (WishlistFragment) target;
                activity.requireActivity().runOnUiThread(
                        new ResponseTask(this, response, response_str, 2));
                break;
            default:
                transport.PollRequest xmlHttpRequestJavaClient = (transport.PollRequest) target;
                xmlHttpRequestJavaClient.response = response;
                // Listeners get responseHeaders first, then either data followed by success, or a
                // single error. A body read failure fires that IOException; a status outside 200
                // to 299 fires a new IOException whose message is the code, such as 404.
                xmlHttpRequestJavaClient.fire("responseHeaders", response.headers().toMultimap());
                try {
                    if (response.isSuccessful()) {
                        ResponseBody body = xmlHttpRequestJavaClient.response.body();
                        try {
                            xmlHttpRequestJavaClient.fire("data", body.string());
                            xmlHttpRequestJavaClient.fire("success");
                        } catch (IOException e) {
                            xmlHttpRequestJavaClient.fire("error", e);
                        }
                    } else {
                        xmlHttpRequestJavaClient.fire("error", new IOException(Integer.toString(response.code())));
                    }
                } finally {
                    // The response is closed on every path of this branch, even when a listener
                    // throws.
                    response.close();
                }
        }
    }

    @Override
    public int getHeight() {
        return ((ExtendedButton) target).getMeasuredHeight();
    }

    @Override
    public int getEndPadding() {
        return ((ExtendedButton) target).endPadding;
    }

    @Override
    public int getStartPadding() {
        return ((ExtendedButton) target).startPadding;
    }

    @Override
    public int getWidth() {
        // Uses values from the last measure pass. The measured width loses the collapsed padding
        // on both sides and gains the start and end paddings: width 200, collapsed padding 16,
        // start 12 and end 24 give 200 - 32 + 36 = 204.
        return ((ExtendedButton) target).getMeasuredWidth() - ((ExtendedButton) target).getCollapsedPadding() * 2 + ((ExtendedButton) target).startPadding + ((ExtendedButton) target).endPadding;
    }

    @Override
    public Object getResult() {
        return this;
    }







    /**
     * These setters write into the builder held in target, so only builds made after them see the
     * change.
     */
    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.putExtras((ContentInfo.Builder) target, extras);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.putLinkUri((ContentInfo.Builder) target, linkUri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.putFlags((ContentInfo.Builder) target, flags);
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, and each call
        // returns a new instance.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public InsetsWrapper onApplyInsets(View v, InsetsWrapper insets) {
        CoordinatorHost coord = (CoordinatorHost) target;
        // Insets equal to the ones stored in coord.x are ignored, so repeated dispatches of the
        // same values cause no state change or relayout.
        if (!Objects.equals(coord.x, insets)) {
            coord.x = insets;
            // A positive top inset sets coord.y. With no top inset and no background, the
            // coordinator is marked willNotDraw, which lets it skip drawing.
            boolean didBlockInteraction = insets.getTopInset() > 0;
            coord.y = didBlockInteraction;
            coord.setWillNotDraw(!didBlockInteraction && coord.getBackground() == null);

            InsetsImpl compatInsets = insets.insetsImpl;
            if (!compatInsets.isConsumed()) {
                int childCount = coord.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = coord.getChildAt(i);
                    WeakHashMap windowAttachListenerMap = ViewHelper.viewMap;
                    if (child.getFitsSystemWindows()) {
                        if (((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior() != null) {
                            if (compatInsets.isConsumed()) {
                                break;
                            }
                        }
                    }
                }
            }
            coord.requestLayout();
        }
        return insets;
    }

    public void onReconnect(io.socket.client.SocketIOException error) {
        TaskRunner runner = (TaskRunner) target;
        // A non-null error means the attempt failed: the reconnecting flag is cleared, reconnect()
        // is called again, and only then is reconnect_error emitted with the error.
        if (error != null) {
            SocketManager.logger.fine("reconnect attempt error");
            SocketManager socketInstance = ((ReconnectHandler) runner.target).manager;
            socketInstance.reconnecting = false;
            socketInstance.reconnect();
            ((ReconnectHandler) runner.target).manager.emit("reconnect_error", error);
        } else {
            SocketManager.logger.fine("reconnect success");
            Object[] args = new Object[1];
            SocketManager socketInstance = ((ReconnectHandler) runner.target).manager;
            RetryBackoff backoff = socketInstance.backoff;
            // The attempt count is read before it is reset to 0, so the reconnect event reports
            // how many tries it took (3 after three attempts), and a later outage counts from
            // zero.
            int attempts = backoff.attempts;
            socketInstance.reconnecting = false;
            backoff.attempts = 0;
            args[0] = attempts;
            socketInstance.emit("reconnect", args);
        }
    }

    @Override
    public boolean perform(View v) {
        // The new page is one before the current item of the view passed in, but the move goes to
        // the pager held by the StateStore target. From item 0 it asks for -1, which is left to
        // moveTo. With user input disabled nothing moves, yet true is returned on both paths.
        int position = ((PagerView) v).getCurrentItem() - 1;
        final PagerView viewPager = ((PagerView) ((StateStore) target).pager);
        if (viewPager.userInputEnabled) {
            viewPager.moveTo(position);
            return true;
        }
        return true;
    }

    @Override
    public boolean c(CharSequence input, int start, int end, TypefaceEmojiRasterizer emojiAttributes) {
        // target is the text to exclude. The span from start to end must equal it exactly,
        // compared by content; on a match the emoji is excluded and the method returns false,
        // otherwise it returns true.
        final boolean shouldRemoveEmoji = TextUtils.equals(input.subSequence(start, end), (String) target);

        if (shouldRemoveEmoji) {
            // setExclusion keeps the low two (has-glyph) bits of the emoji's cache, clears the
            // others and sets 4 (excluded): 9 becomes 1 | 4 = 5.
            emojiAttributes.setExclusion(true);
        }

        return !shouldRemoveEmoji;
    }

    public Dispatcher(ContentWrapper compat){
        this.type = 15;
        // verifyApi runs first, and an unwrapped null fails with NullPointerException before any
        // builder is made. The new builder starts from the wrapped ContentInfo and uses type 15,
        // like the ClipData constructor.
        ContentInfoHelper.verifyApi();
        final ContentInfo wrapped = compat.compat.unwrap();
        Objects.requireNonNull(wrapped);
        this.target = ContentInfoHelper.copyBuilder(wrapped);
    }

    @Override
    public void onActivityResult(Object result) {
        final ActivityResult activityResult = (ActivityResult) result;
        final androidx.fragment.app.P_2 frag = (androidx.fragment.app.P_2) target;
        // pollLast removes the newest pending entry before the fragment lookup, so the entry is
        // used up even when the lookup fails. A null result means nothing was pending and is only
        // logged.
        final M_2 record = (M_2) frag.C.pollLast();
        if (record == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }

        // This local target shadows the field: from here on it means the fragment returned by
        // findByWho, not the P_2 instance.
        final Fragment target = frag.c.findByWho(record.k);
        if (target == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment "
                    + record.k);
            return;
        }

        target.onActivityResult(record.l, activityResult.getResultCode(), activityResult.getData());
    }

    public void hideKeyboard() {
        View view = (View) target;
        // A null target does nothing. "input_method" is Context.INPUT_METHOD_SERVICE, and flags 0
        // hide the keyboard however it was shown.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        View view = (View) target;
        if (view == null) {
            return;
        }
        View focused;
        // A view that is neither in edit mode nor a text editor does not take focus. The root's
        // current focus is used instead, then the content view, so for a button target the work
        // goes to the field that already has focus.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focused = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focused = view;
        }
        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }
        // Nothing happens unless the chosen view's window has focus. post runs the ViewTask later
        // on the view's UI message queue rather than immediately.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(new ViewTask(focused, 1));
        }
    }

    public void setException(Exception exception) {
        work.WorkFuture thisRef = (work.WorkFuture) target;
        // Only a future whose value is still null is completed: when casValue succeeds, complete
        // runs. If a result is already there, the exception is dropped and complete is not called
        // again.
        if (BaseFuture.ATOMIC_HELPER.casValue(
                thisRef, null, new FailureValue(exception))) {
            BaseFuture.complete(thisRef);
        }
    }

    @Override
    public void onItemPrimary(int position) {
        Edit_Select_Photo edit_photo_activity = (Edit_Select_Photo) target;
        edit_photo_activity.photoItem =
                (ImageItem) edit_photo_activity.photos.get(position);
        // photoItem is set at once, while Picasso loads the image URL asynchronously, so the
        // preview changes after this method returns.
        Picasso.get().load(edit_photo_activity.photoItem.imageUrl).into(edit_photo_activity.previewImage);
    }

    @Override
    public void onItemSecondary(int position) {
        Edit_Select_Photo edit_photo_activity = (Edit_Select_Photo) target;
        // Removing an item shifts every later item down one index, and notifyDataSetChanged
        // rebinds the whole list to match.
        edit_photo_activity.photos.remove(position);
        edit_photo_activity.photoAdapter.notifyDataSetChanged();
        edit_photo_activity.photos.size();
    }

    public void beginSession(boolean isManual,long timestamp) {
        Settings settings;
        ((SessionTracker) target).checkOnWorkerThread();
        // With analytics disabled, the method returns before touching any setting, including
        // lastActiveTime.
        if (!((SessionTracker) target).analytics.isEnabled()) {
            return;
        }
        settings = ((SessionTracker) target).analytics.settings;
        Analytics.requireInitialized(settings);
        settings.lastActiveTime.setLong(timestamp);
        // The logged start value is elapsedRealtime, the time since boot, while every stored value
        // comes from the wall-clock timestamp argument.
        long sessionStartTime = SystemClock.elapsedRealtime();
        Logger2 l = ((SessionTracker) target).analytics.logger;
        Analytics.requireStarted(l);
        l.info.logWithValue(sessionStartTime, "Session started, time");

        // The session id is the timestamp in whole seconds, truncated, so 12345678 ms gives 12345.
        // The same value is used for the _sid user property, the stored sessionId and the _sid
        // entry of the _s event.
        long timestampInSeconds = timestamp / 1000L;
        TrackerHolder tracker = ((SessionTracker) target).analytics.tracker;
        Analytics.requireActive(tracker);
        tracker.setUserProperty(timestamp, timestampInSeconds, "auto", "_sid");
        settings = ((SessionTracker) target).analytics.settings;
        Analytics.requireInitialized(settings);
        settings.sessionId.setLong(timestampInSeconds);

        settings = ((SessionTracker) target).analytics.settings;
        Analytics.requireInitialized(settings);
        // Clearing newSessionFlag here is what keeps onSessionUpdate from starting this session a
        // second time.
        settings.newSessionFlag.setBoolean(false);
        Bundle payload = new Bundle();
        payload.putLong("_sid", timestampInSeconds);
        // _aib is added only for a manual start while AIB_PARAM is on. checkAppForeground always
        // passes false, so its sessions never carry it.
        if (((SessionTracker) target).analytics.config.getFlag(null, Flags.AIB_PARAM) && isManual) {
            payload.putLong("_aib", 1L);
        }
        tracker = ((SessionTracker) target).analytics.tracker;
        Analytics.requireActive(tracker);
        tracker.logEvent("auto", "_s", payload, timestamp);
        Q3_2.l.k.a();
        // With FIRST_REFERRER_PARAM on, a second event, _ssr, carries the stored first referrer as
        // _ffr, at the same timestamp as _s. A null or empty referrer sends nothing.
        if (((SessionTracker) target).analytics.config.getFlag(null, Flags.FIRST_REFERRER_PARAM)) {
            settings = ((SessionTracker) target).analytics.settings;
            Analytics.requireInitialized(settings);
            String firstCampApi = settings.firstReferrer.getString();
            if (!TextUtils.isEmpty(firstCampApi)) {
                Bundle payloadApi = new Bundle();
                payloadApi.putString("_ffr", firstCampApi);
                tracker = ((SessionTracker) target).analytics.tracker;
                Analytics.requireActive(tracker);
                tracker.logEvent("auto", "_ssr", payloadApi, timestamp);
            }
        }
    }

    public void onSessionUpdate(boolean takePreemptedSession, long startTime) {
        ((SessionTracker) target).checkOnWorkerThread();
        ((SessionTracker) target).checkInitialized();
        Analytics analytics = ((SessionTracker) target).analytics;

        Settings settings = analytics.settings;
        Analytics.requireInitialized(settings);
        // An expired session only raises newSessionFlag, plus a handler reset when SESSION_RESET
        // is on. The start itself comes from the flag check below.
        if (settings.isSessionExpired(startTime)) {
            settings = analytics.settings;
            Analytics.requireInitialized(settings);
            settings.newSessionFlag.setBoolean(true);
            T4_2.c();
            if (analytics.config.getFlag(null, Flags.SESSION_RESET)) {
                analytics.getSessionHandler().handleNewSession();
            }
        }
        settings = analytics.settings;
        Analytics.requireInitialized(settings);
        // lastActiveTime moves to startTime before the flag is checked, whether or not the session
        // expired.
        settings.lastActiveTime.setLong(startTime);
        settings = analytics.settings;
        Analytics.requireInitialized(settings);
        // The flag is read back from settings, so a flag left raised earlier, for example by
        // checkAppForeground while in the background, also starts a session here.
        // takePreemptedSession is passed on as isManual.
        if (settings.newSessionFlag.getBoolean()) {
            beginSession(takePreemptedSession,startTime);
        }
    }

}
