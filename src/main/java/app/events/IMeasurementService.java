/*
 * Declares the calls that MeasurementServiceStub decodes from binder parcels and forwards. Each is
 * a cross-process call, so each may throw RemoteException.
 */
package app.events;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void uploadBatch(AppInfo info) throws RemoteException;

    void endSession(AppInfo info) throws RemoteException;
    void startApp(AppInfo info) throws RemoteException;
    void logEvent(AnalyticsEvent src, AppInfo info) throws RemoteException;
    void setUserProperty(EventBatch metadata, AppInfo info) throws RemoteException;
    /**
     * Takes a timestamp and three strings and no AppInfo, unlike most calls here.
     */
    void logEventAt(long eventTimestamp, String packageName, String builtinAppId, String eventName)
            throws RemoteException;

    String getAppInstanceIdForApp(AppInfo app) throws RemoteException;
    String getAppInstanceId(AppInfo app) throws RemoteException;
    /**
     * Returns serialized event bytes, which the stub writes straight into the reply.
     */
    byte[] getEventBytes(AnalyticsEvent event, String packageName) throws RemoteException;

    void setConditionalUserProperty(ConditionalEvent metadata, AppInfo app) throws RemoteException;

    /**
     * Returns a raw List. The stub writes it with writeTypedList, so its elements must be
     * Parcelable.
     */
    List getUserPropertyList(String domain, String key, boolean includeDeleted, AppInfo info) throws RemoteException;
    List getConditionalUserPropertiesForApp(String packageName, String builtinAppId, AppInfo info) throws RemoteException;
    List getConditionalUserProperties(String packageName, String builtinAppId, String eventName) throws RemoteException;
    List getUserPropertyListForPackage(String packageName, String builtinAppId, String eventName, boolean includeDeleted) throws RemoteException;

    /**
     * The bundle of default parameters comes first and the app info second, matching the order in
     * which the stub reads them.
     */
    void setDefaultEventParameters(Bundle defaultEventParams, AppInfo info) throws RemoteException;
    void clearData(AppInfo info) throws RemoteException;
}
