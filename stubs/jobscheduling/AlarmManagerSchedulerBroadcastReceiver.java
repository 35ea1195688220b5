// Stand-in for the static read R8 left in ChatInitTask case 1, which is the merged empty upload callback
// (lambda$onReceive$0) of datatransport's AlarmManagerSchedulerBroadcastReceiver. The real receiver (served
// transport-runtime 3.1.8, the one the manifest registers) has no field a, so the read has no real
// counterpart; this class keeps the receiver's simple name in its own package so it doesn't shadow it.
package jobscheduling;

/** a: the value the merged lambda reads (and ignores) before its empty body. */
public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;

    private AlarmManagerSchedulerBroadcastReceiver() {
    }
}
