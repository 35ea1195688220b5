/*
 * Immutable holder for one snapshot of install progress: status, downloaded and total byte counts,
 * error code and package name, read through the InstallState accessors. equals, hashCode and
 * toString all cover these five fields, so two snapshots with the same values compare equal and
 * hash alike.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

public final class InstallStateImpl extends InstallState {

    public final int installStatus;
    public final long bytesDownloaded;
    public final long totalBytesToDownload;
    public final int installErrorCode;
    public final String packageName;

    public InstallStateImpl(int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.installErrorCode = installErrorCode;
        // packageName must be non-null, because equals and hashCode call methods on it without
        // checking.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
    }

    // Bytes downloaded so far.
    @Override
    public final long bytesDownloaded() {
        return bytesDownloaded;
    }

    // Install error code.
    @Override
    public final int installErrorCode() {
        return installErrorCode;
    }

    // Install status.
    @Override
    public final int installStatus() {
        return installStatus;
    }

    // Package name.
    @Override
    public final String packageName() {
        return packageName;
    }

    // Total bytes to download.
    @Override
    public final long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any InstallState qualifies, not only this class, and the other object's values are read
        // through its accessors.
        if (obj instanceof InstallState) {
            InstallState installState = (InstallState) obj;
            if (installStatus == installState.installStatus() && bytesDownloaded == installState.bytesDownloaded() && totalBytesToDownload == installState.totalBytesToDownload() && installErrorCode == installState.installErrorCode() && packageName.equals(installState.packageName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Chains the five fields with xor and multiply by 1000003. Each long is folded to an int
        // by xoring its high and low halves, so 0x1_00000005 gives 5 ^ 1 = 4.
        int seed = installStatus ^ 1000003;
        long downloaded = bytesDownloaded;
        long total = this.totalBytesToDownload;
        int result = seed * 1000003;
        int result2 = result ^ ((int) (downloaded ^ (downloaded >>> 32)));
        int result3 = (result2 * 1000003) ^ ((int) (total ^ (total >>> 32)));
        return (((result3 * 1000003) ^ installErrorCode) * 1000003) ^ packageName.hashCode();
    }

    @Override
    public final String toString() {
        // The text names the type InstallState, not this class.
        return "InstallState{installStatus=" + installStatus + ", bytesDownloaded=" + bytesDownloaded + ", totalBytesToDownload=" + totalBytesToDownload + ", installErrorCode=" + installErrorCode + ", packageName=" + packageName + "}";
    }
}
