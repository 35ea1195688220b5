/*
 * Runs one of many deferred actions from a single Runnable, picked by an integer kind, with one
 * untyped target object. The run method casts the target to the type that kind expects, so
 * creators must pair them correctly or the cast throws ClassCastException. The actions cover
 * analytics referrer reporting, client start-up, page dot indicators, socket reconnects, transport
 * upgrades and drains, auto-scroll frames, bottom sheet settling, drawer peeking and notification
 * cancelling. Some kinds re-post this same instance: kind 6 every 5000 ms, kind 14 on each
 * animation frame. Kind 19 schedules a kind-18 runner that wraps this one.
 */
package app.events;

import androidx.fragment.app.Fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;
import androidx.work.WorkerAccess;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syrania.choli.buy.rent.Utils.DotsIndicator;

import com.google.android.gms.common.GoogleApiAvailability;
import availability.NotificationFlag;
import tasks.DelayedRunnable;
import app.api.ChatFragment;
import client.ConnectTimeoutTask;
import client.ReconnectTask;
import io.socket.client.SocketIOException;
import app.socket.SocketManager;
import com.google.android.gms.common.internal.Preconditions;
import drawer.DrawerTask;
import io.socket.emitter.Emitter;
import engine.Connection;
import engine.Transport;
import engine.TransportHolder;
import engine.TransportTask;
import engine.UpgradeState;
import indicator.PageChangeListener;
import io.socket.engineio.parser.Packet;
import runnables.DeferredCall;
import scroll.ScrollController;
import scroll.ScrollState;
import services.NotificationTask;
import services.Task;
import sheet.SheetHolder;
import tasks.SyncHolder;
import tasks.SyncTask;
import io.socket.thread.EventThread;
import transports.DrainTask;
import transports.Pipe;
import transports.PipeHolder;
import com.google.android.gms.common.util.DefaultClock;
import view.ViewHelpers;
import androidx.customview.widget.ViewDragHelper;
import androidx.work.ListenableWorker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.logging.Logger;

/**
 * Runs one of several deferred actions; {@code kind} selects the action and
 * {@code target} is the object it works on.
 */
public final class TaskRunner implements Runnable {
    /**
     * Chooses the switch branch in run; any value without its own case falls to the default
     * branch, which treats target as a Task.
     */
    public final int kind;
    /**
     * Its runtime type must match what kind expects; for kind 18 it is another TaskRunner whose
     * own target is a Pipe.
     */
    public final Object target;

    public TaskRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 2, so run performs client start-up on the given context; the options argument is
     * not stored.
     */
    public TaskRunner(AppContext context, ClientOptions options) {
        this.kind = 2;
        this.target = context;
    }

    /**
     * Fixes kind 0, so run calls process on the dispatcher's owner.
     */
    public TaskRunner(Dispatcher dispatcher, boolean flag) {
        this.kind = 0;
        this.target = dispatcher;
    }

    @Override
    public final void run() {
        // Every case ends in return or break, so exactly one action runs per call.
        switch (this.kind) {
            case 0:
                ((Dispatcher) this.target).owner.process();
                return;
            case 1: {
                // Referrer reporting does nothing unless shouldRun is true; it must run on the
                // scheduler's thread, which checkOnThread enforces first.
                ReferrerState referrerState = ((AnalyticsHolder) this.target).referrerState;
                Analytics analytics = referrerState.analytics;
                EventSender sender = analytics.scheduler;
                Analytics.requireActive(sender);
                sender.checkOnThread();
                if (referrerState.shouldRun()) {
                    // Picks between two reports: a placeholder campaign event when the cache is
                    // invalid, otherwise a campaign event built from the stored referrer URL.
                    boolean v = referrerState.isCacheInvalid();
                    AnalyticsHolder q = analytics.analyticsHolder;
                    Settings p = analytics.settings;
                    if (v) {
                        Analytics.requireInitialized(p);
                        p.referrerUrl.set(null);
                        // Placeholder parameters mark the campaign source and medium as unknown
                        // and use a fixed _cc of 1.
                        Bundle bundle = new Bundle();
                        bundle.putString("source", "(not set)");
                        bundle.putString("medium", "(not set)");
                        bundle.putString("_cis", "intent");
                        bundle.putLong("_cc", 1L);
                        Analytics.requireAttached(q);
                        q.logEvent("auto", "_cmpx", bundle);
                    } else {
                        Analytics.requireInitialized(p);
                        // Either branch clears referrerUrl afterwards, so a stored referrer is
                        // reported at most once.
                        String string = p.referrerUrl.get();
                        if (!TextUtils.isEmpty(string)) {
                            Analytics.requireInitialized(p);
                            // Integer division truncates the stored time to whole hours, and _cc
                            // is then set to one hour less than that; for example 7,200,000 ms
                            // gives 2 hours and _cc 3,600,000, and 5,400,000 ms gives 1 hour and
                            // _cc 0.
                            long hours = p.referrerTime.get() / 3600000L;
                            Uri uri = Uri.parse(string);
                            Bundle params = new Bundle();
                            // The URI path becomes the event origin and each query parameter
                            // becomes a bundle entry; for a repeated name, getQueryParameter keeps
                            // only the first value.
                            Pair<String, Bundle> pair = new Pair<>(uri.getPath(), params);
                            Set<String> set = uri.getQueryParameterNames();
                            Iterator<String> iterator = set.iterator();
                            while (iterator.hasNext()) {
                                String name = iterator.next();
                                params.putString(name, uri.getQueryParameter(name));
                            }
                            ((Bundle) pair.second).putLong("_cc", (hours - 1L) * 3600000L);
                            // Falls back to the origin "app" when the URI has no path.
                            String origin = pair.first == null ? "app" : (String) pair.first;
                            Analytics.requireAttached(q);
                            q.logEvent(origin, "_cmp", (Bundle) pair.second);
                        } else {
                            AnalyticsLog log = analytics.log;
                            Analytics.requireActive(log);
                            log.infoLog.log("Cache still valid but referrer not found");
                        }
                        Analytics.requireInitialized(p);
                        p.referrerUrl.set(null);
                    }
                    Analytics.requireInitialized(p);
                    // Both branches end by resetting the stored referrer time to 0.
                    p.referrerTime.set(0L);
                }
                return;
            }
            case 2: {
                AppContext appContext = (AppContext) this.target;
                // Start-up builds the handler and then each manager in a fixed order; each manager
                // is initialized before it is stored on the context.
                appContext.scheduler().checkOnThread();
                appContext.handler = new ClientHandler((AppContext) this.target);
                ConnectionManager connectionManager = new ConnectionManager(appContext);
                connectionManager.initialize();
                appContext.connectionManager = connectionManager;
                ClientSettings settings = appContext.clientSettings();
                ClientConfig config = appContext.config;
                // Throws if the context has no config, before the session, channel, data and event
                // managers are created.
                Preconditions.checkNotNull(config);
                settings.config = config;
                SessionManager sessionManager = new SessionManager(appContext);
                sessionManager.initialize();
                appContext.sessionManager = sessionManager;

                ChannelManager channelManager = new ChannelManager(appContext);
                channelManager.initialize();
                appContext.channelManager = channelManager;

                DataManager dataManager = new DataManager(appContext);
                dataManager.initialize();
                appContext.dataManager = dataManager;

                EventManager eventManager = new EventManager(appContext);
                eventManager.initialize();
                appContext.eventManager = eventManager;
                appContext.dispatcher = new Dispatcher(appContext);
                // A mismatch in the component counts is only logged; start-up still goes on and
                // sets initialized.
                if (appContext.componentsStarted != appContext.componentsExpected) {
                    appContext.log().errorLog.logValues(appContext.componentsStarted, appContext.componentsExpected, "Not all upload components initialized");
                }
                appContext.initialized = true;
                appContext.scheduler().checkOnThread();
                ConnectionManager manager = appContext.connectionManager;
                AppContext.checkComponent(manager);
                // Prepares the connection only after initialized is true and the thread check has
                // passed again.
                manager.prepare();
                // Records the first-run time only when it is still 0, so later start-ups keep the
                // first value.
                if (appContext.sessionManager.firstRunTime.get() == 0L) {
                    LongPreference firstRun = appContext.sessionManager.firstRunTime;
                    ((DefaultClock) appContext.clientBuilder()).getClass();
                    firstRun.set(System.currentTimeMillis());
                }
                // Processing runs last, after every component exists.
                appContext.process();
                return;
            }
            case 3: {
                DotsIndicator d = (DotsIndicator) this.target;
                // Brings the dot count in line with the adapter's page count: missing dots are
                // added, and surplus ones are removed from the end.
                if (d.dots.size() < d.pager.getAdapter().getCount()) {
                    d.addDots(d.pager.getAdapter().getCount() - d.dots.size());
                } else if (d.dots.size() > d.pager.getAdapter().getCount()) {
                    // Each surplus dot is removed both as the last child view and as the last list
                    // entry, keeping the two aligned; with 5 dots and 3 pages, the last 2 go.
                    int extra = d.dots.size() - d.pager.getAdapter().getCount();
                    for (int i = 0; i < extra; i++) {
                        d.removeViewAt(d.getChildCount() - 1);
                        ArrayList list = d.dots;
                        list.remove(list.size() - 1);
                    }
                }
                // After refreshing, every dot before the current page gets the plain dot width.
                d.refreshDots();
                if (d.dots != null) {
                    int index = 0;
                    while (true) {
                        if (index >= d.pager.getCurrentItem()) break;

                        ImageView iv = (ImageView) d.dots.get(index);
                        int s = (int) d.dotWidth;
                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.width = s;
                        iv.setLayoutParams(layoutParams);

                        index++;
                    }
                }
                // The page listener is re-registered only when the pager has at least one page.
                if (d.pager != null && d.pager.getAdapter() != null && d.pager.getAdapter().getCount() > 0) {
                    ViewPager pager = d.pager;
                    PageChangeListener adapterChangeListener = d.pageChangeListener;
                    if (adapterChangeListener != null) {
                        // Removing the old listener first keeps a single listener attached when
                        // this runs more than once.
                        pager.removeOnPageChangeListener(adapterChangeListener);
                    }
                    d.pageChangeListener = new PageChangeListener(d);
                    ViewPager pager1 = d.pager;
                    if (pager1 != null) {
                        pager1.addOnPageChangeListener(d.pageChangeListener);
                    }
                    // A zero-offset scroll callback draws the indicator for the current page
                    // straight away, without waiting for the user to scroll.
                    d.pageChangeListener.onPageScrolled(d.pager.getCurrentItem(), 0.0f, 0);
                }

                break;
            }
            case 4:
                // The task field is read and dispatched while holding the holder's lock; a null
                // task means nothing to do.
                synchronized (((SyncHolder) this.target).lock) {
                    SyncHolder h = (SyncHolder) this.target;
                    SyncTask task = h.task;
                    if (task != null) {
                        task.dispatch();
                    }
                }
                return;
            case 5: {
                ViewPager pager = (ViewPager) this.target;
                // Sets the pager's scroll state to idle (0) before repopulating its pages.
                androidx.viewpager.widget.ViewPagerAccess.setScrollState(pager, 0);
                androidx.viewpager.widget.ViewPagerAccess.populate(pager);
                return;
            }
            case 6: {
                ChatFragment chatFragment = (ChatFragment) this.target;
                // Polls only while the polling flag is set; clearing it stops the loop after the
                // current call, because nothing is re-posted.
                if (chatFragment.polling) {
                    chatFragment.refresh();
                    // Re-posts this same instance, so while polling stays on the refresh repeats
                    // every 5000 ms.
                    chatFragment.handler.postDelayed(this, 5000);
                }
                return;
            }
            case 7: {
                Worker worker = ((Worker) this.target);
                // Any Throwable from doWork() goes to the worker's future instead of escaping run().
                try {
                    // The outcome reaches callers only through the worker's future, set either
                    // with the result or with the exception.
                    ListenableWorker.Result result = worker.doWork();
                    WorkerAccess.future(worker).set(result);

                } catch (Throwable th) {
                    WorkerAccess.future(worker).setException(th);
                }
                return;
            }
            case 8:
                // The target must be an Exception; it is rethrown wrapped in an unchecked
                // RuntimeException.
                throw new RuntimeException((Exception) target);
            case 9: {
                SheetHolder a = (SheetHolder) this.target;
                // Clearing posted lets the sheet post a new settle runnable.
                a.posted = false;
                BottomSheetBehavior bs = (BottomSheetBehavior) a.behavior;
                ViewDragHelper state = com.google.android.material.bottomsheet.BottomSheetAccess.viewDragHelper(bs);
                // If the drag helper is still moving the view, settling goes on towards
                // targetState; otherwise a sheet still in the settling state (2) is set straight
                // to targetState.
                if (state != null && state.continueSettling(true)) {
                    a.continueSettlingToState(a.targetState);
                } else if (bs.getState() == 2) {
                    com.google.android.material.bottomsheet.BottomSheetAccess.setStateInternal(bs, a.targetState);
                }
                return;
            }
            case 10: {
                Logger logger = SocketManager.logger;
                ConnectTimeoutTask timeoutTask = (ConnectTimeoutTask) this.target;
                logger.fine(String.format("connect attempt timed out after %d", timeoutTask.timeout));
                // Destroying the subscription first means the attempt's own handlers no longer
                // react to later events.
                timeoutTask.subscription.destroy();
                Transport t = timeoutTask.socket;
                // The getClass call only forces a NullPointerException here if the socket is null.
                t.getClass();
                EventThread.exec(new TransportTask(t, 3));
                // Listeners get an error whose message is "timeout".
                t.emit("error", new SocketIOException("timeout"));
                return;
            }
            case 11: {
                ReconnectTask reconnectTask = (ReconnectTask) this.target;
                // skipReconnect is checked again after emitting reconnect_attempt, since a
                // listener of that event may set it; only then is the attempt scheduled.
                if (!reconnectTask.manager.skipReconnect) {
                    SocketManager.logger.fine("attempting reconnect");
                    Object[] args = new Object[1];
                    SocketManager manager = reconnectTask.manager;
                    args[0] = manager.backoff.getAttempts();
                    manager.emit("reconnect_attempt", args);
                    if (!manager.skipReconnect) {
                        DelayedRunnable callback = new DelayedRunnable(19, this);
                        EventThread.exec(new DeferredCall(manager, callback, 4, false));
                    }
                }
                return;
            }
            case 12: {
                Transport socket = ((TransportTask) this.target).socket;
                // A ping timeout closes the transport unless readyState is already 4.
                if (socket.readyState != 4) {
                    socket.onClose("ping timeout", null);
                }
                return;
            }
            case 13: {
                TransportHolder transportHolder = (TransportHolder) this.target;
                UpgradeState upgradeState = (UpgradeState) transportHolder.payload;
                // The one-element arrays are shared, mutable holders; the upgrade goes ahead only
                // if no failure has been flagged and the socket's readyState is not 4.
                if (!upgradeState.failed[0] && 4 != upgradeState.socket.readyState) {
                    Transport.logger.fine("changing transport and sending upgrade packet");
                    Object[] args = new Object[1];
                    UpgradeState state = (UpgradeState) transportHolder.payload;
                    // Runs the stored cleanup before switching the socket to the new transport.
                    state.cleanup[0].run();
                    Transport.setTransport(state.socket, state.transport[0]);
                    Packet[] packets = {new Packet("upgrade")};
                    Connection connection = state.transport[0];
                    connection.getClass();
                    // The upgrade packet is handed to the event thread, not written directly.
                    EventThread.exec(new DeferredCall(connection, packets, 9, false));
                    Emitter emitter = state.socket;
                    args[0] = state.transport[0];
                    // args[0] captures the new transport before transport[0] is cleared, so
                    // listeners still receive it.
                    emitter.emit("upgrade", args);
                    state.transport[0] = null;
                    Transport socket = state.socket;
                    socket.upgrading = false;
                    // With upgrading false, flush can send what was held back during the upgrade.
                    socket.flush();
                }
                return;
            }
            case 14: {
                ScrollController controller = (ScrollController) this.target;
                // Each frame runs only while animating is true; once it turns false this instance
                // is no longer re-posted.
                if (controller.animating) {
                    boolean reset = controller.needsReset;
                    ScrollState state = controller.scroller;
                    // A pending reset restarts the scroller at the current time, with no stop time
                    // and a stopValue of 0.5.
                    if (reset) {
                        controller.needsReset = false;
                        state.getClass();

                        long curr = AnimationUtils.currentAnimationTimeMillis();
                        state.startTime = curr;
                        state.stopTime = -1L;
                        state.deltaTime = curr;
                        state.stopValue = 0.5f;
                    }
                    // Animation ends once the ramp-down period after a set stop time has passed,
                    // or when shouldAnimate returns false.
                    if (state.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > state.stopTime + state.rampDownDuration
                            || !controller.shouldAnimate()) {
                        controller.animating = false;
                    } else {
                        View view = controller.target;
                        if (controller.needsCancel) {
                            controller.needsCancel = false;
                            long up = SystemClock.uptimeMillis();
                            // A one-time cancel event (action 3) ends the touch gesture the target
                            // is tracking before scrolling starts.
                            MotionEvent eventObtain = MotionEvent.obtain(up, up, 3, 0.0f, 0.0f, 0);
                            view.onTouchEvent(eventObtain);
                            eventObtain.recycle();
                        }
                        // A deltaTime of 0 means the scroller was never started, so no delta can
                        // be measured.
                        if (state.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long curr = AnimationUtils.currentAnimationTimeMillis();
                        float a = state.valueAt(curr);
                        long c = curr - state.deltaTime;
                        state.deltaTime = curr;
                        // The step is elapsed ms × 4a(1−a) × targetVelocity, cast to int; the
                        // factor is 0 at a=0 or 1 and peaks at 1 when a=0.5, so 16 ms at a=0.5 and
                        // a velocity of 0.5 gives 8.
                        controller.scrollTargetBy((int) (c * (a * 4.0f + -4.0f * a * a) * state.targetVelocity));
                        WeakHashMap animators = ViewHelpers.animatorMap;
                        // Re-posts this instance for the next animation frame.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            case 15: {
                DrainTask task = (DrainTask) this.target;
                // Marks the target writable before emitting drain, so listeners can write again at
                // once.
                task.writable = true;
                task.emit("drain");
                return;
            }
            // Kind 16 only runs the Runnable held as the holder's payload.
            case 16:
                ((Runnable) ((TransportHolder) this.target).payload).run();
                return;
            case 17: {
                Pipe p = ((PipeHolder) this.target).pipe;
                Logger logger = Pipe.logger;
                // Sets the pipe's readyState to 3 before emitting close.
                p.readyState = 3;
                p.emit("close");
                return;
            }
            case 18: {
                // The target is the kind-19 runner that created this one, and that runner's target
                // is the pipe.
                Pipe pipe = (Pipe) ((TaskRunner) this.target).target;
                pipe.writable = true;
                pipe.emit("drain");
                return;
            }
            case 19:
                // Moves the drain to the next event-loop tick by wrapping this runner in a kind-18
                // runner.
                EventThread.nextTick(new TaskRunner(18, this));
                return;
            case 20: {
                androidx.fragment.app.n_2 fragment = (androidx.fragment.app.n_2) this.target;
                fragment.j0.onDismiss(fragment.r0);
                return;
            }
            case 21: {
                Fragment fragment = (Fragment) this.target;
                // The postponed enter transition starts only when the fragment has animation info.
                if (androidx.fragment.app.FragmentAccess.hasAnimationInfo(fragment)) {
                    fragment.startPostponedEnterTransition();
                }
                return;
            }
            case 22:
                ((androidx.fragment.app.FragmentManager) this.target).executePendingTransactions();
                return;
            case 23: {
                Object pending;
                // The field is read and reset under one lock, so no other writer can run in
                // between; the read value is then passed on outside the lock.
                synchronized (((androidx.lifecycle.D_2) this.target).a) {
                    pending = ((androidx.lifecycle.D_2) this.target).f;
                    ((androidx.lifecycle.D_2) this.target).f = androidx.lifecycle.D_2.k;
                }
                ((androidx.lifecycle.D_2) this.target).e(pending);
                return;
            }
            case 24: {
                androidx.viewpager2.adapter.e_2 adapter = (androidx.viewpager2.adapter.e_2) this.target;
                adapter.i = false;
                adapter.y();
                return;
            }
            case 25:
                // Sets the drag helper back to the idle state (0).
                androidx.customview.widget.ViewDragHelperAccess.setDragState((ViewDragHelper) this.target, 0);
                return;
            case 26: {
                com.bumptech.glide.s_2 manager = (com.bumptech.glide.s_2) this.target;
                manager.m.addListener(manager);
                return;
            }
            case 27: {
                DrawerTask drawerTask = ((DrawerTask) target);
                // The peek target leaves only the edge width in view; for a left drawer 300 wide
                // with a 20 edge, left is −280, and for a right drawer in a 1080-wide layout it is
                // 1060.
                int edge = drawerTask.dragHelper.getEdgeSize();
                int gravity = drawerTask.gravity;
                // Gravity 3 is left and 5 is right; any other gravity takes the right-drawer path.
                boolean bool = gravity == 3;
                DrawerLayout drawer = drawerTask.drawer;
                View view;
                int left;
                if (bool) {
                    view = androidx.drawerlayout.widget.DrawerLayoutAccess.findDrawerWithGravity(drawer, 3);
                    left = (view != null ? -view.getWidth() : 0) + edge;
                } else {
                    view = androidx.drawerlayout.widget.DrawerLayoutAccess.findDrawerWithGravity(drawer, 5);
                    left = drawer.getWidth() - edge;
                }
                /* peek the drawer only if it is unlocked and not already past the edge */
                if (view != null && (bool && view.getLeft() < left || !bool && view.getLeft() > left)
                        && drawer.getDrawerLockMode(view) == 0) {
                    DrawerLayout.LayoutParams params = ((DrawerLayout.LayoutParams) view.getLayoutParams());
                    // Slides the drawer to the peek position, keeps its top, marks it as peeking,
                    // and invalidates so the move is drawn.
                    drawerTask.dragHelper.smoothSlideViewTo(view, left, view.getTop());
                    androidx.drawerlayout.widget.DrawerLayoutAccess.setPeeking(params, true);
                    drawer.invalidate();

                    /* closes the drawer on the other side */
                    View otherView = androidx.drawerlayout.widget.DrawerLayoutAccess.findDrawerWithGravity(drawer, gravity == 3 ? 5 : 3);
                    if (otherView != null) {
                        drawer.closeDrawer(otherView, true);
                    }

                    /* cancels touches on all children once */
                    if (!androidx.drawerlayout.widget.DrawerLayoutAccess.childrenCanceledTouch(drawer)) {
                        long up = SystemClock.uptimeMillis();
                        MotionEvent eventObtain = MotionEvent.obtain(up, up, 3, 0.0f, 0.0f, 0);
                        int childCount = drawer.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawer.getChildAt(i).dispatchTouchEvent(eventObtain);
                        }
                        eventObtain.recycle();
                        androidx.drawerlayout.widget.DrawerLayoutAccess.setChildrenCanceledTouch(drawer, true);
                    }
                }
                return;
            }
            case 28: {
                NotificationTask notificationTask = (NotificationTask) this.target;
                GoogleApiAvailability availability = notificationTask.availability;
                Context context = notificationTask.context;
                availability.getClass();
                // getAndSet makes the cancellation happen once per process, no matter how many
                // tasks run.
                if (!NotificationFlag.cancelled.getAndSet(true)) {
                    // A SecurityException from the notification service is logged at debug level
                    // and swallowed.
                    try {
                        NotificationManager manager = (NotificationManager) context.getSystemService("notification");
                        if (manager != null) {
                            manager.cancel(10436);
                        }
                    } catch (SecurityException security) {
                        Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", security);
                    }
                }
                return;
            }
            // Every kind not listed, including negative values, runs the target as a Task.
            default:
                ((Task) this.target).execute();
                return;
        }
    }
}
