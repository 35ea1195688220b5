// Stand-in for the Firebase measurement SDK's loggable app id (zzes; play-services-measurement is not
// served): logs only the first characters of the id.
package app.events;

public final class LoggableValue {
    public final String value;

    public LoggableValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value.length() <= 4 ? value : value.substring(0, 4) + "...";
    }
}
