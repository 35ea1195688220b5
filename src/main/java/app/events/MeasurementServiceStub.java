/*
 * Decodes incoming IMeasurementService calls. s0 switches on the integer code and reads that
 * call's arguments from the first parcel in a fixed order. It then invokes the matching method on
 * this object cast to MeasurementServiceImpl, so a subclass of any other type would throw
 * ClassCastException. Last, it writes the no-exception marker and any result to the reply parcel.
 * Codes 5, 7 and 13 do their work inline: they check inputs and the caller, then hand the work to
 * the worker thread instead of calling an interface method.
 */
package app.events;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.measurement.H_2;
import com.google.android.gms.internal.measurement.I_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class MeasurementServiceStub extends H_2 implements IMeasurementService {
    /**
     * Passes the service interface descriptor string to the superclass constructor.
     */
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Returns true once a known code has been handled and its reply written, and false for any
     * code without a case.
     */
    @Override
    public final boolean s0(int i, Parcel parcel, Parcel parcel2) {
        // Shared by codes 16 and 17 for the list written back to the caller.
        List list;
        switch (i) {
            case 1: {
                // Parcel reads are positional, so the event must be read before the app info;
                // swapping the two reads would misparse the parcel.
                AnalyticsEvent analyticsEvent = (AnalyticsEvent)I_2.a(parcel, AnalyticsEvent.CREATOR);
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).logEvent(analyticsEvent, appInfo);
                // The no-exception marker goes in before any result, so the reply holds the status
                // first and then the value.
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                EventBatch metaEvent = (EventBatch)I_2.a(parcel, EventBatch.CREATOR);
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).setUserProperty(metaEvent, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).startApp(appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 5: {
                AnalyticsEvent analyticsEvent = (AnalyticsEvent)I_2.a(parcel, AnalyticsEvent.CREATOR);
                String appId = parcel.readString();
                // This second string is read only to move past it; its value is discarded.
                parcel.readString();
                I_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                Preconditions.checkNotNull(analyticsEvent);
                Preconditions.checkNotEmpty(appId);
                // The caller is checked against appId before anything is queued. The task then
                // runs on the worker, and this call returns without waiting for it.
                service.checkCaller(appId, true);
                service.runOnWorker(new EventParcelTask(service, analyticsEvent, appId, 2));
                parcel2.writeNoException();
                return true;
            }
            case 6: {
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).endSession(appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 7: {
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                // Any nonzero int counts as true; when false, entries with reserved names are
                // dropped below.
                boolean bool = parcel.readInt() != 0;
                I_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                service.checkAppInfo(appInfo);
                String packageName = appInfo.packageName;
                Preconditions.checkNotNull(packageName);
                AppContext context = service.context;
                // The query runs on the worker as IndexedCallable 0, and task.get() blocks this
                // binder thread until it finishes.
                FutureTask task = context.getWorker().submitCallable(new IndexedCallable(0, service, packageName));
                ArrayList arrayList;
                try {
                    List results = (List) task.get();
                    arrayList = new ArrayList<>(results.size());
                    for (UserPropertyEntry entry : (List<UserPropertyEntry>) results) {
                        // Reserved properties are only returned when the caller asks for all of them
                        if (!bool && MeasurementUtils.isReservedName(entry.name)) {
                            continue;
                        }
                        // Each kept entry is wrapped in an EventBatch, the same type that code 2
                        // receives.
                        arrayList.add(new EventBatch(entry));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // If the wait is interrupted or the task fails, the error is logged with the
                    // app id and a null list is written instead of an empty one.
                    MeasurementLogger logger = context.getLogger();
                    LoggableValue loggedAppId = MeasurementLogger.safeAppId(packageName);
                    logger.errors.log(loggedAppId, e, "Failed to get user properties. appId");
                    arrayList = null;
                }
                parcel2.writeNoException();
                parcel2.writeTypedList(arrayList);
                return true;
            }
            case 9: {
                AnalyticsEvent analyticsEvent = (AnalyticsEvent)I_2.a(parcel, AnalyticsEvent.CREATOR);
                String appId = parcel.readString();
                I_2.b(parcel);
                // The app id is read as a plain string and passed with the event; the returned
                // bytes go straight into the reply.
                byte [] bytes = ((MeasurementServiceImpl) this).getEventBytes(analyticsEvent, appId);
                parcel2.writeNoException();
                parcel2.writeByteArray(bytes);
                return true;
            }
            case 10: {
                // Reads a long and three strings in the order logEventAt takes them.
                long timestamp = parcel.readLong();
                String appInstanceId = parcel.readString();
                String name = parcel.readString();
                String eventName = parcel.readString();
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).logEventAt(timestamp, appInstanceId, name, eventName);
                parcel2.writeNoException();
                return true;
            }
            case 11: {
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                String appInstanceIdForApp = ((MeasurementServiceImpl) this).getAppInstanceIdForApp(appInfo);
                parcel2.writeNoException();
                // The returned id is written as a string after the no-exception marker.
                parcel2.writeString(appInstanceIdForApp);
                return true;
            }
            case 12: {
                ConditionalEvent metadata = (ConditionalEvent)I_2.a(parcel, ConditionalEvent.CREATOR);
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).setConditionalUserProperty(metadata, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 13: {
                ConditionalEvent metadata = (ConditionalEvent)I_2.a(parcel, ConditionalEvent.CREATOR);
                I_2.b(parcel);
                MeasurementServiceImpl service = (MeasurementServiceImpl) this;
                // The payload and package name must be present, and the caller must pass
                // checkCaller for that package, before any work is queued. The worker then
                // receives a new ConditionalEvent built from the parceled one, as IndexedTask 3.
                Preconditions.checkNotNull(metadata);
                Preconditions.checkNotNull(metadata.payload);
                Preconditions.checkNotEmpty(metadata.packageName);
                service.checkCaller(metadata.packageName, true);
                ConditionalEvent copy = new ConditionalEvent(metadata);
                service.runOnWorker(new IndexedTask(3, service, copy));
                parcel2.writeNoException();
                return true;
            }
            case 14: {
                String appInstanceId = parcel.readString();
                String name = parcel.readString();
                ClassLoader classLoader = I_2.a;
                // A nonzero int means true; this value becomes the includeDeleted argument.
                boolean bool = parcel.readInt() != 0;
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                List appInfoIdForApp = ((MeasurementServiceImpl) this).getUserPropertyList(appInstanceId, name, bool, appInfo);
                parcel2.writeNoException();
                parcel2.writeTypedList(appInfoIdForApp);
                return true;
            }
            case 15: {
                String appInstanceId = parcel.readString();
                String name = parcel.readString();
                String eventName = parcel.readString();
                ClassLoader classLoader = I_2.a;
                // The boolean comes after the three strings here, unlike code 14, where it follows
                // two strings and comes before the app info.
                boolean bool = parcel.readInt() != 0;
                I_2.b(parcel);
                List conditionalUserProperties = ((MeasurementServiceImpl) this).getUserPropertyListForPackage(appInstanceId, name, eventName, bool);
                parcel2.writeNoException();
                parcel2.writeTypedList(conditionalUserProperties);
                return true;
            }
            case 16: {
                String appInstanceId = parcel.readString();
                String name = parcel.readString();
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                // Conditional properties are looked up with the app info as the third argument and
                // written back as a typed list.
                list = ((MeasurementServiceImpl) this).getConditionalUserPropertiesForApp(appInstanceId, name, appInfo);
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 17: {
                String appInstanceId = parcel.readString();
                String name = parcel.readString();
                String eventName = parcel.readString();
                I_2.b(parcel);
                list = ((MeasurementServiceImpl) this).getConditionalUserProperties(appInstanceId, name, eventName);
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            }
            case 18: {
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).uploadBatch(appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 19: {
                // The bundle is read before the app info, matching setDefaultEventParameters.
                Bundle bundle = (Bundle)I_2.a(parcel, Bundle.CREATOR);
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).setDefaultEventParameters(bundle, appInfo);
                parcel2.writeNoException();
                return true;
            }
            case 20: {
                AppInfo appInfo = (AppInfo)I_2.a(parcel, AppInfo.CREATOR);
                I_2.b(parcel);
                ((MeasurementServiceImpl) this).clearData(appInfo);
                parcel2.writeNoException();
                return true;
            }
            // Codes 3 and 8, like any other code without a case, land here, and nothing is written
            // to the reply.
            default:
                return false;
        }
    }
}
