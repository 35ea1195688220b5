/*
 * Holds one app's measurement record as public fields, guarded by accessors. Every accessor first
 * fetches app.eventSender, passes it to Analytics.checkComponent and calls checkAccess, and only
 * then reads or writes a field. Each setter compares the new value with the stored one and ORs the
 * result into dirty, so dirty records whether anything changed since it was last cleared; nothing
 * in this class clears it. Direct writes to the public fields skip both the access check and the
 * dirty flag. setUserId and setAppVersion store empty strings as null, setTrialDuration rejects
 * negatives, and setAttributionList keeps its own copy of the list.
 */
package app.events;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadata {
    public final String packageName;
    /**
     * Owner whose eventSender is checked by every accessor; fixed in the constructor.
     */
    public final Analytics app;

    public String userId, appInstanceId, firebaseInstanceId, adId;
    public String appVersion, gmpAppId;
    public Boolean appBuild;
    public long previousTime, lastTimestamp, creationTime, firstOpenTime, lastActivityTime, launchCount, eventCount;
    public long lastEventTime, sessionCount, engagementTime, trialEndTime, deferredTime, installTime;
    public long trialDuration, sessionStartTime, sessionDuration, batchSize;

    public String pendingSessionId, firebaseAppId;
    /**
     * Only ever raised inside this class: each setter does dirty |= changed. For example, with
     * lastEventTime 5, setLastEventTime(5) leaves dirty alone, setLastEventTime(7) sets it true,
     * and a later setLastEventTime(5) keeps it true because OR cannot lower it.
     */
    public boolean optedOut, adEnabled, dirty;
    public boolean paused;

    /**
     * setAttributionList stores its own ArrayList copy here, or null when given null.
     */
    public ArrayList attributionList;
    public String rawAdId;

    /**
     * A null repository or a null or empty package name throws before any field is set. The
     * constructor then runs the same eventSender check as the accessors, so an object cannot be
     * built where access would be refused.
     */
    public AppMetadata(Analytics repository, String packageName) {
        Preconditions.checkNotNull(repository);
        Preconditions.checkNotEmpty(packageName);
        app = repository;
        this.packageName = packageName;
        EventSender eventSender = repository.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
    }

    public final void setLastEventTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= lastEventTime != value;
        lastEventTime = value;
    }

    public final void setLastActivityTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= lastActivityTime != value;
        lastActivityTime = value;
    }

    public final boolean isPaused() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        // This class has no setter for paused, so writes go through the public field and do not
        // raise dirty.
        return paused;
    }

    public final boolean isAdEnabled() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return adEnabled;
    }

    public final long getTrialEndTime() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return trialEndTime;
    }

    public final long getBatchSize() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return batchSize;
    }

    public final String getUserId() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return userId;
    }

    /**
     * Returns the pending id and clears it through setPendingSessionId, so a second call in a row
     * returns null. That clearing call raises dirty when ObjectUtils.equal reports that the stored
     * id differs from null.
     */
    public final String consumePendingSessionId() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        String string = pendingSessionId;
        setPendingSessionId(null);
        return string;
    }

    public final String getPackageName() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return packageName;
    }

    public final String getAppInstanceId() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return appInstanceId;
    }

    public final String getFirebaseInstanceId() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return firebaseInstanceId;
    }

    public final String getGmpAppId() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return gmpAppId;
    }

    public final String getAppVersion() {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        return appVersion;
    }

    public final void setUserId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        // Empty input is stored as null, so setUserId("") and setUserId(null) reach the same state
        // and compare equal in the dirty check below.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        dirty |= !ObjectUtils.equal(userId, str);
        userId = str;
    }

    public final void setAppInstanceId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        // Unlike setUserId, no empty-to-null step happens here, so an empty string is stored as
        // given.
        dirty |= !ObjectUtils.equal(appInstanceId, str);
        appInstanceId = str;
    }

    public final void setAdId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= !ObjectUtils.equal(adId, str);
        adId = str;
    }

    public final void setFirebaseInstanceId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= !ObjectUtils.equal(firebaseInstanceId, str);
        firebaseInstanceId = str;
    }

    public final void setTrialEndTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= trialEndTime != value;
        trialEndTime = value;
    }

    public final void setSessionCount(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= sessionCount != value;
        sessionCount = value;
    }

    public final void setSessionStartTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= sessionStartTime != value;
        sessionStartTime = value;
    }

    public final void setEngagementTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= engagementTime != value;
        engagementTime = value;
    }

    public final void setFirstOpenTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= firstOpenTime != value;
        firstOpenTime = value;
    }

    public final void setCreationTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= creationTime != value;
        creationTime = value;
    }

    public final void setPreviousTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= previousTime != value;
        previousTime = value;
    }

    public final void setLastTimestamp(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= lastTimestamp != value;
        lastTimestamp = value;
    }

    public final void setLaunchCount(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= launchCount != value;
        launchCount = value;
    }

    public final void setBatchSize(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= batchSize != value;
        batchSize = value;
    }

    public final void setInstallTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= installTime != value;
        installTime = value;
    }

    public final void setGmpAppId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= !ObjectUtils.equal(gmpAppId, str);
        gmpAppId = str;
    }

    public final void setAppVersion(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        // Same empty-to-null rule as setUserId, so an empty version is never stored.
        if (true == TextUtils.isEmpty(str)) {
            str = null;
        }
        dirty |= !ObjectUtils.equal(appVersion, str);
        appVersion = str;
    }

    public final void setDeferredTime(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= deferredTime != value;
        deferredTime = value;
    }

    public final void setPendingSessionId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= !ObjectUtils.equal(pendingSessionId, str);
        pendingSessionId = str;
    }

    public final void setEventCount(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= eventCount != value;
        eventCount = value;
    }

    public final void setTrialDuration(long value) {
        // A negative duration throws IllegalArgumentException before the access check runs, and
        // trialDuration and dirty stay unchanged.
        Preconditions.checkArgument(value >= 0);
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= trialDuration != value;
        trialDuration = value;
    }

    public final void setSessionDuration(long value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= sessionDuration != value;
        sessionDuration = value;
    }

    public final void setOptedOut(boolean value) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= optedOut != value;
        optedOut = value;
    }

    public final void setFirebaseAppId(String str) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        dirty |= !ObjectUtils.equal(firebaseAppId, str);
        firebaseAppId = str;
    }

    public final void setAttributionList(List list) {
        EventSender eventSender = app.eventSender;
        Analytics.checkComponent(eventSender);
        eventSender.checkAccess();
        // The new list is compared with the stored one before anything is copied. An equal list
        // keeps the old copy and leaves dirty alone. Otherwise a fresh ArrayList snapshot is
        // stored, so later edits to the caller's list do not reach this object.
        if (!ObjectUtils.equal(attributionList, list)) {
            dirty = true;
            attributionList = list != null ? new ArrayList<>(list) : null;
        }
    }
}
