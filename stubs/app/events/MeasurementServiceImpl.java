// Stand-in for the Firebase measurement service implementation (zzgv; play-services-measurement is not
// served): checks the calling app and hands each call to the upload service on its worker thread.
package app.events;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MeasurementServiceImpl extends MeasurementServiceStub {
    public final AppContext context;
    private final Map<String, Bundle> defaultParameters = new java.util.HashMap<>();

    public MeasurementServiceImpl(AppContext context) {
        this.context = context;
    }

    /** Only this app (or the system) may call in, and only with a package name. */
    public final void checkCaller(String packageName, boolean allowSystem) {
        if (TextUtils.isEmpty(packageName)) {
            throw new SecurityException("Measurement Service called without app package");
        }
        int uid = Binder.getCallingUid();
        // This only compares the calling uid with this process or the system uid and never checks
        // that packageName belongs to the caller, unlike the SDK service.
        if (uid != Process.myUid() && !(allowSystem && uid == Process.SYSTEM_UID)) {
            throw new SecurityException("Unknown calling package name '" + packageName + "'.");
        }
    }

    public final void checkAppInfo(AppInfo appInfo) {
        if (appInfo == null) {
            throw new NullPointerException("null reference");
        }
        checkCaller(appInfo.packageName, false);
    }

    public final void runOnWorker(Runnable task) {
        context.scheduler().run(task);
    }

    @Override
    public final void logEvent(AnalyticsEvent event, AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(new EventParcelTask(this, event, appInfo.packageName, 2));
    }

    @Override
    public final void setUserProperty(EventBatch property, AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            context.checkInitialized();
            if (property.getValue() == null) {
                context.clearUserProperty(property.name, appInfo);
            } else {
                context.setUserProperty(property, appInfo);
            }
        });
    }

    @Override
    public final void startApp(AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> context.processEvent(new AnalyticsEvent("_f", new EventParams(new Bundle()), "auto", System.currentTimeMillis()), appInfo.packageName));
    }

    @Override
    public final void endSession(AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(context::process);
    }

    @Override
    public final void uploadBatch(AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(context::process);
    }

    @Override
    public final void logEventAt(long timestamp, String packageName, String appId, String eventName) {
        runOnWorker(() -> context.processEvent(new AnalyticsEvent(eventName, new EventParams(new Bundle()), "auto", timestamp), packageName));
    }

    @Override
    public final String getAppInstanceId(AppInfo appInfo) {
        checkAppInfo(appInfo);
        return getAppInstanceIdForApp(appInfo);
    }

    /** The stored app instance id, created on first request. */
    @Override
    public final String getAppInstanceIdForApp(AppInfo appInfo) {
        StringPreference stored = context.runtime.settings.appInstanceId;
        synchronized (stored) {
            String id = stored.get();
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                stored.set(id);
            }
            return id;
        }
    }

    /** The event in its parcelled form. */
    @Override
    public final byte[] getEventBytes(AnalyticsEvent event, String packageName) {
        checkCaller(packageName, true);
        Parcel parcel = Parcel.obtain();
        try {
            event.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void setConditionalUserProperty(ConditionalEvent property, AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(new IndexedTask(3, this, new ConditionalEvent(property)));
    }

    @Override
    public final List getUserPropertyList(String prefix, String name, boolean includeReserved, AppInfo appInfo) {
        checkAppInfo(appInfo);
        return userProperties(appInfo.packageName, name, includeReserved);
    }

    @Override
    public final List getUserPropertyListForPackage(String packageName, String prefix, String name, boolean includeReserved) {
        checkCaller(packageName, true);
        return userProperties(packageName, name, includeReserved);
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String prefix, String name, AppInfo appInfo) {
        checkAppInfo(appInfo);
        return conditionalProperties(appInfo.packageName, name);
    }

    @Override
    public final List getConditionalUserProperties(String packageName, String prefix, String name) {
        checkCaller(packageName, true);
        return conditionalProperties(packageName, name);
    }

    @Override
    public final void setDefaultEventParameters(Bundle parameters, AppInfo appInfo) {
        checkAppInfo(appInfo);
        synchronized (defaultParameters) {
            // The parameters are only kept in this map, and events logged through this stub never
            // receive them, while the SDK adds default event parameters to each logged event.
            defaultParameters.put(appInfo.packageName, new Bundle(parameters));
        }
    }

    @Override
    public final void clearData(AppInfo appInfo) {
        checkAppInfo(appInfo);
        runOnWorker(() -> {
            synchronized (context) {
                context.queuedEvents.remove(appInfo.packageName);
                context.userProperties.remove(appInfo.packageName);
                context.conditionalProperties.remove(appInfo.packageName);
            }
        });
    }

    private List<EventBatch> userProperties(String packageName, String name, boolean includeReserved) {
        List<EventBatch> result = new ArrayList<>();
        try {
            for (UserPropertyEntry entry : new IndexedCallable(0, this, packageName).call()) {
                if ((name == null || name.equals(entry.name)) && (includeReserved || !MeasurementUtils.isReservedName(entry.name))) {
                    result.add(new EventBatch(entry));
                }
            }
        } catch (RuntimeException e) {
            context.getLogger().errors.log(MeasurementLogger.safeAppId(packageName), e, "Failed to get user properties. appId");
        }
        return result;
    }

    private List<ConditionalEvent> conditionalProperties(String packageName, String name) {
        List<ConditionalEvent> result = new ArrayList<>();
        synchronized (context) {
            Map<String, ConditionalEvent> properties = context.conditionalProperties.get(packageName);
            if (properties != null) {
                for (ConditionalEvent property : properties.values()) {
                    if (name == null || name.equals(property.property.name)) {
                        result.add(property);
                    }
                }
            }
        }
        return result;
    }
}
