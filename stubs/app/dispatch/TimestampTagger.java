// Stands in for an androidx view-tagging helper: the tag keys used to stamp views with a time.
package app.dispatch;

/** Tag keys for the time stamp and for the tag cleared together with it; -1 means unused. */
public final class TimestampTagger {
    public final int timestampKey;
    public final int clearedKey;

    public TimestampTagger(int timestampKey, int clearedKey) {
        this.timestampKey = timestampKey;
        this.clearedKey = clearedKey;
    }
}
