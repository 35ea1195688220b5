// Stand-in for com.google.firebase.DataCollectionDefaultChange (Firebase is not served): the
// payload of the event sent when automatic data collection is switched.
package datacollection;

public final class DataCollectionChange {
    public final boolean enabled;

    public DataCollectionChange(boolean enabled) {
        this.enabled = enabled;
    }
}
