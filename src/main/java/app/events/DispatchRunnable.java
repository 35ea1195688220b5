/*
 * Runs one deferred task chosen by taskType, with three untyped slots (owner, argument, extra)
 * carrying whatever that task needs. The constructors differ mainly in which slot each parameter
 * lands in, so a caller must pick the overload whose order matches how run() casts the slots for
 * that type. run() copies the slots into locals, then casts them per case: analytics event and
 * property dispatch, app-instance-id lookups over a measurement service, default-parameter upload,
 * fling animation frames, work-manager callbacks, socket emits and lifecycle replay. Any value not
 * matched by an earlier case is treated as the support-fragment lifecycle replay.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.work.impl.background.systemalarm.ConstraintProxyAccess;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import app.behavior.HeaderScrollBehavior;
import io.socket.client.Socket;
import io.socket.client.Ack;
import com.google.android.gms.common.internal.Preconditions;
import com.google.common.util.concurrent.ListenableFuture;
import io.socket.thread.EventThread;
import app.lifecycle.FragmentLifecycleHost;
import app.lifecycle.SupportFragmentLifecycleHost;
import androidx.core.util.Consumer;
import app.provider.RunnableTask;
import view.ViewHelpers;
import androidx.work.impl.ExecutionListener;
import androidx.work.Logger;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.PackageManagerHelper;

public final class DispatchRunnable implements Runnable {
    // selects the task that run() performs
    public final int taskType;
    /**
     * Usually the object the task acts on (ChatSeenPredicate, AnalyticsBridge, MeasurementHolder,
     * Handler, Socket or a lifecycle host), cast in run() according to taskType.
     */
    public Object owner;
    /**
     * The other two slots change meaning per case, e.g. the AppInfo and the event for case 1, or
     * the Consumer and the Callable for case 11.
     */
    public Object argument;
    public Object extra;

    /**
     * Builds a task of type 11 with every slot null, so owner must be set to a Handler, argument
     * to a Consumer and extra to a Callable before run() is called.
     */
    public DispatchRunnable(){
        taskType=11;
    }

    /**
     * Typed overload that stores the AppInfo in argument and the remaining object in extra.
     */
    public DispatchRunnable(AnalyticsBridge owner, AppInfo appInfo, Object extra, int tt){
        taskType=tt;
        this.owner=owner;
        this.argument=appInfo;
        this.extra=extra;
    }

    /**
     * Stores o1 as owner, o2 as extra and o3 as argument, so the payload comes before the argument
     * in the call.
     */
    public DispatchRunnable(Object o1, Object o2, Object o3, int tt) {
        taskType=tt;
        this.owner = o1;
        this.extra = o2;
        this.argument = o3;
    }

    /**
     * Fills the slots in reverse order: p1 becomes extra, p2 argument and p3 owner; the boolean
     * only picks this overload.
     */
    public DispatchRunnable(Object p1, Object p2, Object p3, int tt, boolean dummy) {
        taskType=tt;
        this.extra = p1;
        this.argument = p2;
        this.owner = p3;
    }

    @Override
    public final void run() {
        // Reads the slots once into locals, so each case works on fixed references even if the
        // public fields are reassigned during the run.
        Object owner = this.owner;
        Object argument = this.argument;
        Object extra = this.extra;

        switch(taskType){

            // Conditional property update: a null property value clears the stored conditional
            // property for the app, any other value sets it.
            case 0:
                ChatSeenPredicate chat=(ChatSeenPredicate) owner;

                chat.context.checkInitialized();
                ConditionalEvent ce =(ConditionalEvent) extra;
                Object cee=ce.property.getValue();
                AppContext app=chat.context;

                if(cee == null) {
                    app.clearConditionalProperty(ce,(AppInfo)argument);
                }
                else {
                    app.setConditionalProperty(ce,(AppInfo)argument);
                }
                return;

            // Logs an analytics event: referrer-sourced _cmp events are renamed first, then, when
            // an EES config and a loaded evaluator exist for the package, the evaluator may edit
            // the event or add more events before dispatch.
            case 1:
                chat=(ChatSeenPredicate) owner;
                AnalyticsEvent event=(AnalyticsEvent)extra;
                AppContext eventContext=chat.context;
                if ("_cmp".equals(event.name)) {
                    EventParams eventParams=event.params;
                    if (eventParams != null) {
                        BaseBundle paramBundle=eventParams.bundle;
                        if (paramBundle.size() != 0) {
                            String source=paramBundle.getString("_cis");
                            // _cmp events that come from the referrer are passed on as _cmpx
                            if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                eventContext.getLogger().warning.log(event.toString(), "Event has been filtered ");
                                // The replacement keeps params, origin and timestamp and changes
                                // only the name, e.g. a _cmp whose _cis is "referrer API" is
                                // dispatched as _cmpx.
                                event=new AnalyticsEvent("_cmpx", event.params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                String eventName=event.name;
                ConfigStore configStore=eventContext.configStore;
                EventUtils eventUtils=eventContext.eventUtils;
                AppContext.checkRegistered(configStore);
                AppInfo appInfo=(AppInfo)argument;
                // An empty package name skips the EES path and falls through to the plain dispatch
                // at the end of the case.
                if (!TextUtils.isEmpty(appInfo.packageName)) {
                    com.google.android.gms.internal.measurement.J0_2 eesConfig=(com.google.android.gms.internal.measurement.J0_2) configStore.eesConfigs.get(appInfo.packageName);
                    // Evaluation is attempted only when a config is stored for the package and its
                    // r() returns nonzero; otherwise the event goes straight to dispatch.
                    if (eesConfig != null && eesConfig.r() != 0) {
                        String packageName=appInfo.packageName;
                        eventContext.getLogger().verbose.log(packageName, "EES config found for");
                        ConfigStore evaluatorStore=eventContext.configStore;
                        AppContext.checkRegistered(evaluatorStore);
                        com.google.android.gms.internal.measurement.Q_2 evaluator=null;
                        if (!TextUtils.isEmpty(packageName)) {
                            evaluator=(com.google.android.gms.internal.measurement.Q_2) evaluatorStore.evaluatorCache.get(packageName);
                        }
                        // With a config but no cached evaluator, the code logs that EES is not
                        // loaded and falls back to the plain dispatch.
                        if (evaluator != null) {
                            com.google.android.gms.internal.measurement.c_2 eesResult=null;
                            boolean applied=false;
                            // A thrown h0_2 leaves applied false, so an evaluation error falls
                            // back to dispatching the unedited event.
                            try {
                                eesResult=evaluator.c;
                                AppContext.checkRegistered(eventUtils);
                                // The evaluator receives the params as a map and the name
                                // translated through EventNames; a name with no mapping (null) is
                                // passed unchanged.
                                HashMap map=EventUtils.bundleToMap(event.params.copyBundle(), true);
                                String mappedName=EventNames.map(eventName, EventNames.fromNames, EventNames.toNames);
                                String eesName=mappedName == null ? eventName : mappedName;
                                applied=evaluator.b(new com.google.android.gms.internal.measurement.b_2(eesName, event.timestamp, map));
                            } catch (com.google.android.gms.internal.measurement.h0_2 eesError) {
                                eventContext.getLogger().error.log(appInfo.appId, eventName, "EES error. appId, eventName");
                            }
                            if (!applied) {
                                eventContext.getLogger().verbose.log(eventName, "EES was not applied to event");
                                chat.dispatchEvent(event, appInfo);
                                return;
                            }
                            // When the result's b differs from its a, the event is rebuilt from b
                            // before dispatch; otherwise the current event object is sent.
                            if (!eesResult.b.equals(eesResult.a)) {
                                eventContext.getLogger().verbose.log(eventName, "EES edited event");
                                AppContext.checkRegistered(eventUtils);
                                event=EventUtils.toEvent(eesResult.b);
                            }
                            chat.dispatchEvent(event, appInfo);
                            // Entries of c are dispatched after the main event, in list order,
                            // each with the same AppInfo.
                            if (!eesResult.c.isEmpty()) {
                                for (com.google.android.gms.internal.measurement.b_2 created : (ArrayList<com.google.android.gms.internal.measurement.b_2>) eesResult.c) {
                                    eventContext.getLogger().verbose.log(created.a, "EES logging created event");
                                    AppContext.checkRegistered(eventUtils);
                                    chat.dispatchEvent(EventUtils.toEvent(created), appInfo);
                                }
                            }
                            return;
                        }
                        eventContext.getLogger().verbose.log(packageName, "EES not loaded for");
                    }
                }
                chat.dispatchEvent(event, appInfo);
                return;

            // Hands an already built event straight to the context under the String in argument,
            // skipping the rename and EES steps of case 1.
            case 2:
                chat=(ChatSeenPredicate) owner;
                chat.context.checkInitialized();
                chat.context.processEvent((AnalyticsEvent)extra,(String)argument);
                return;

            // User property update mirroring case 0: a null value clears the property by name, any
            // other value stores the whole EventBatch.
            case 3:
                chat=(ChatSeenPredicate) owner;
                chat.context.checkInitialized();
                final EventBatch input=(EventBatch)extra;
                final Object c=input.getValue();
                final String h=input.name;
                final AppContext appc=chat.context;
                if(c == null) {
                    appc.clearUserProperty(h, (AppInfo) argument);
                }
                else {
                    appc.setUserProperty(input,(AppInfo)argument);
                }
                // Nothing follows the switch, so this break ends run() just as a return does.
                break;

            // Synchronous app-instance-id fetch: a waiting thread reads the AtomicReference in
            // extra, so the id or null is stored there and notify() in finally wakes that waiter
            // on every exit path. notify() must be called while holding the monitor, which the
            // enclosing synchronized block ensures.
            case 4:
                final AtomicReference<String> atomicReference0=(AtomicReference<String>)extra;
                // Every path inside this block returns, so control never falls into case 5.
                synchronized(atomicReference0) {
                    try {
                        AppSettings settings0 = ((Analytics) ((AnalyticsBridge) owner).host).settings;
                        Analytics.checkInitialized(settings0);
                        // The service is asked only with analytics-storage consent; a missing
                        // service logs an error and returns, leaving the reference unchanged.
                        if (settings0.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            IMeasurementService iMeasurementService0 = ((AnalyticsBridge) owner).service;
                            if (iMeasurementService0 == null) {
                                Logger2 logger1 = ((Analytics) ((AnalyticsBridge) owner).host).logger;
                                Analytics.checkLogger(logger1);
                                logger1.error.log("Failed to get app instance id");
                                return;
                            }

                            Preconditions.checkNotNull((AppInfo)argument);
                            atomicReference0.set(iMeasurementService0.getAppInstanceId((AppInfo)argument));
                            String str1 = (String) atomicReference0.get();
                            // A non-null id is copied into both the session state and the
                            // settings; a null reply leaves both as they were but still marks the
                            // bridge active.
                            if (str1 != null) {
                                SessionState sessionState0 = ((Analytics) ((AnalyticsBridge) owner).host).sessionState;
                                Analytics.checkStarted(sessionState0);
                                sessionState0.appInstanceId.set(str1);
                                AppSettings settings1 = ((Analytics) ((AnalyticsBridge) owner).host).settings;
                                Analytics.checkInitialized(settings1);
                                settings1.appInstanceId.set(str1);
                            }
                            ((AnalyticsBridge) owner).markActive();
                            return;
                        }

                        // Denied consent clears the id in the session state, the settings and the
                        // shared reference.
                        Logger2 logger0 = ((Analytics) ((AnalyticsBridge) owner).host).logger;
                        Analytics.checkLogger(logger0);
                        logger0.debug.log("Analytics storage consent denied; will not get app instance id");
                        SessionState sessionState1 = ((Analytics) ((AnalyticsBridge) owner).host).sessionState;
                        Analytics.checkStarted(sessionState1);
                        sessionState1.appInstanceId.set(null);
                        AppSettings settings2 = ((Analytics) ((AnalyticsBridge) owner).host).settings;
                        Analytics.checkInitialized(settings2);
                        settings2.appInstanceId.set((String) null);
                        atomicReference0.set(null);
                        return;
                    } catch (RemoteException remoteException0) {
                        Logger2 logger2 = ((Analytics) ((AnalyticsBridge) owner).host).logger;
                        Analytics.checkLogger(logger2);
                        logger2.error.log(remoteException0, "Failed to get app instance id");
                        return;
                    } finally {
                        // wakes the thread that waits on this reference for the result
                        atomicReference0.notify();
                    }
                }

            // Same lookup as case 4, but the id goes to the result receiver in extra: str stays
            // null for denied consent, a missing service or a RemoteException, and finally sends
            // it, so the receiver gets one reply per run.
            case 5:
                AppInfo tp2 = (AppInfo)argument;
                com.google.android.gms.internal.measurement.X_2 resultReceiver = (com.google.android.gms.internal.measurement.X_2)extra;

                java.lang.String str = null;
                try {
                    AnalyticsBridge gy=(AnalyticsBridge) owner;

                    AppSettings settings3 = ((Analytics) gy.host).settings;
                    Analytics.checkInitialized(settings3);
                    if (!settings3.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        Logger2 logger3 = ((Analytics) ((AnalyticsBridge) owner).host).logger;
                        Analytics.checkLogger(logger3);
                        logger3.debug.log("Analytics storage consent denied; will not get app instance id");
                        SessionState sessionState2 = ((Analytics) ((AnalyticsBridge) owner).host).sessionState;
                        Analytics.checkStarted(sessionState2);
                        sessionState2.appInstanceId.set(null);
                        AppSettings settings4 = ((Analytics) ((AnalyticsBridge) owner).host).settings;
                        Analytics.checkInitialized(settings4);
                        settings4.appInstanceId.set((java.lang.String) null);
                        return;
                    }

                    IMeasurementService iMeasurementService1 = gy.service;

                    if (iMeasurementService1 == null) {
                        Logger2 logger4 = ((Analytics) ((AnalyticsBridge) owner).host).logger;
                        Analytics.checkLogger(logger4);
                        logger4.error.log("Failed to get app instance id");
                        return;
                    }
                    Preconditions.checkNotNull(tp2);
                    str = iMeasurementService1.getAppInstanceId(tp2);

                    if (str != null) {
                        SessionState sessionState3 = ((Analytics) ((AnalyticsBridge) owner).host).sessionState;
                        Analytics.checkStarted(sessionState3);
                        sessionState3.appInstanceId.set(str);
                        AppSettings settings5 = ((Analytics) ((AnalyticsBridge) owner).host).settings;
                        Analytics.checkInitialized(settings5);
                        settings5.appInstanceId.set(str);
                    }
                    ((AnalyticsBridge) owner).markActive();

                } catch (RemoteException remoteException1) {
                    Logger2 logger5 = ((Analytics) ((AnalyticsBridge) owner).host).logger;
                    Analytics.checkLogger(logger5);
                    logger5.error.log(remoteException1, "Failed to get app instance id");
                } finally {
                    EventHelper eventHelper0 = ((Analytics) ((AnalyticsBridge) owner).host).eventHelper;
                    Analytics.checkInitialized(eventHelper0);
                    // Runs after every return in the try, including the consent-denied one, so
                    // sendResult is reached on each path.
                    eventHelper0.sendResult(str, resultReceiver);
                }
                return;

            // Pushes the default event parameter Bundle in extra to the measurement service;
            // without a bound service the parameters are dropped after logging, and a
            // RemoteException is only logged.
            case 6:
                AppInfo tp = (AppInfo)argument;
                AnalyticsBridge hm=(AnalyticsBridge) owner;
                IMeasurementService iMeasurementService0= hm.service;

                if (iMeasurementService0 == null) {
                    Logger2 logger6 = ((Analytics) hm.host).logger;
                    Analytics.checkLogger(logger6);
                    logger6.error.log("Failed to send default event parameters to service");
                    return;
                }
                try {
                    Preconditions.checkNotNull(tp);
                    iMeasurementService0.setDefaultEventParameters((Bundle)extra, tp);
                } catch (RemoteException remoteException0) {
                    Logger2 logger7 = ((Analytics) hm.host).logger;
                    Analytics.checkLogger(logger7);
                    logger7.error.log(remoteException0, "Failed to send default event parameters to service");
                    return;
                }
                return;

            // Records an _err event built from the Bundle in argument, with origin "auto" and the
            // current wall-clock time, and processes it under the String in extra.
            case 7:
                MeasurementHolder hms = (MeasurementHolder)owner;
                final long timestamp=System.currentTimeMillis();
                final Bundle bb = (Bundle)argument;
                EventHelper eh = hms.appContext.getEventHelper();

                AnalyticsEvent ae=eh.createEvent("_err",bb,"auto",timestamp,false);

                Preconditions.checkNotNull(ae);
                hms.appContext.processEvent(ae,(String)extra);

                return;

            // One animation frame of a fling: while the scroller is still moving, the header
            // offset is set to its current y and this runnable is reposted for the next frame;
            // once it stops, onFlingFinished runs. A null child or scroller ends the loop without
            // that callback.
            case 8:
                View child = (View)argument;
                if (child != null) {
                    HeaderScrollBehavior tt=(HeaderScrollBehavior) owner;
                    if (tt.scroller != null) {
                        if (tt.scroller.computeScrollOffset()) {
                            tt.setTopOffset((CoordinatorLayout)extra, child, tt.scroller.getCurrY());
                            WeakHashMap weakHashMap2 = ViewHelpers.animatorMap;
                            // Reposting this instance reuses the same slots, so each frame drives
                            // the same behavior, layout and child until computeScrollOffset()
                            // returns false.
                            child.postOnAnimation(this);
                        } else {
                            tt.onFlingFinished((CoordinatorLayout)extra, child);
                        }
                    }
                }
                return;

            // Blocks this thread until the future completes, then reports its Boolean with the
            // generational id to the ExecutionListener.
            case 9:
                boolean result = true;
                try {
                    result = (Boolean) ((ListenableFuture)owner).get();
                } catch (InterruptedException | ExecutionException unused) {
                    // a failed future keeps the default of true
                }
                ((ExecutionListener)extra).onExecuted((WorkGenerationalId)argument, result);
                return;

            // Applies the four proxy enable flags from the intent; a flag absent from the intent
            // counts as false, so that proxy component is disabled.
            case 10:
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)owner;
                Context context = (Context)argument;
                Intent intent = (Intent)extra;
                try {
                    boolean booleanExtra = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    Logger workLogger = Logger.get();
                    String str2 = ConstraintProxyAccess.UPDATE_RECEIVER_TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append("Updating proxies: (BatteryNotLowProxy (");
                    sb.append(booleanExtra);
                    sb.append("), BatteryChargingProxy (");
                    sb.append(booleanExtra2);
                    sb.append("), StorageNotLowProxy (");
                    sb.append(booleanExtra3);
                    sb.append("), NetworkStateProxy (");
                    sb.append(booleanExtra4);
                    sb.append("), ");
                    workLogger.debug(str2, sb.toString());
                    // proxies() must return at least four classes, matched by index to the flags
                    // in the order battery-not-low, battery-charging, storage-not-low,
                    // network-state.
                    Class<?>[] cls=ConstraintProxyAccess.proxies();
                    PackageManagerHelper.setComponentEnabled(context, cls[0], booleanExtra);
                    PackageManagerHelper.setComponentEnabled(context, cls[1], booleanExtra2);
                    PackageManagerHelper.setComponentEnabled(context, cls[2], booleanExtra3);
                    PackageManagerHelper.setComponentEnabled(context, cls[3], booleanExtra4);
                } finally {
                    // finish() sits in finally so the broadcast's pending result is released even
                    // if a component toggle throws.
                    pendingResult.finish();
                }
                return;

            // Runs the Callable in extra on this thread, then posts a RunnableTask of type 0
            // holding the Consumer and the result to the Handler in owner; any exception from
            // call() turns the result into null.
            case 11:
                try {
                    extra = ((Callable) extra).call();
                } catch (Exception e) {
                    extra = null;
                }
                final Consumer arg=(Consumer) argument;
                final RunnableTask task=new RunnableTask(0,arg,extra);
                ((Handler)owner).post(task);

                return;

            // Emits the event named in argument on the Socket in owner, with the values in extra
            // as arguments.
            case 12:
                final Object[] arr = (Object[])extra;
                final int last = arr.length - 1;
                Ack listener = null;
                Object[] args = arr;

                // a trailing listener is split off from the arguments
                if (arr.length > 0 && arr[last] instanceof Ack) {
                    // E.g. ["a", 5, ack] gives last 2, args ["a", 5] and listener ack; an empty
                    // array is excluded by the length check, since last would be -1.
                    final Object[] trimmed = new Object[last];
                    int index=0;
                    while(index<last){
                        trimmed[index]=arr[index];
                        index++;
                    }
                    listener = (Ack) arr[last];
                    args = trimmed;
                }

                // The emit runs on the socket's EventThread rather than on the calling thread.
                EventThread.exec(new VarargsRunnable((Socket)owner, (String)argument, args, listener));

                return;

            // Replays lifecycle callbacks up to the host's current state: a state above 0 calls
            // onCreate with the saved sub-bundle under the key in argument (null if nothing was
            // saved), 2 or more adds onStart, 3 or more onResume, 4 or more onStop. E.g. state 3
            // gives onCreate, onStart and onResume but no onStop.
            case 13:
                FragmentLifecycleHost s = (FragmentLifecycleHost)owner;
                extra=(LifecycleCallback)extra;
                if (s.state > 0) {
                    Bundle passed_b = null;
                    final Bundle bundle = s.savedState;
                    if (bundle != null) {
                        passed_b = bundle.getBundle((String) argument);
                    }
                    ((LifecycleCallback)extra).onCreate(passed_b);
                }

                if (s.state >= 2) {
                    ((LifecycleCallback)extra).onStart();
                }
                if (s.state >= 3) {
                    ((LifecycleCallback)extra).onResume();
                }
                if (s.state >= 4) {
                    ((LifecycleCallback)extra).onStop();
                }
                return;

            // Same replay as case 13 for a SupportFragmentLifecycleHost; every taskType without
            // its own case lands here.
            default:
                SupportFragmentLifecycleHost t = (SupportFragmentLifecycleHost)owner;
                extra=(LifecycleCallback)extra;
                if (t.state > 0) {
                    Bundle passed_b = null;
                    final Bundle bundle = t.savedState;
                    if (bundle != null) {
                        passed_b = bundle.getBundle((String) argument);
                    }
                    ((LifecycleCallback)extra).onCreate(passed_b);
                }
                if (t.state >= 2) {
                    ((LifecycleCallback)extra).onStart();
                }
                if (t.state >= 3) {
                    ((LifecycleCallback)extra).onResume();
                }
                if (t.state >= 4) {
                    ((LifecycleCallback)extra).onStop();
                }
                return;
        }
    }
}
