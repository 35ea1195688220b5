// Stand-in for the Firebase measurement SDK's name checks (zzlp; play-services-measurement is not served):
// names starting with "_" are reserved for the SDK.
package app.events;

public final class MeasurementUtils {
    private MeasurementUtils() {
    }

    public static boolean isReservedName(String name) {
        return name != null && name.startsWith("_");
    }
}
