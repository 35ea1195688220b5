// Stand-in for the Firebase measurement SDK's logger (zzet; play-services-measurement is not served): one
// channel per priority.
package app.events;

import android.util.Log;

public class Logger2 extends AnalyticsComponent {
    public final LogLevel error = new LogLevel(Log.ERROR);
    public final LogLevel warning = new LogLevel(Log.WARN);
    public final LogLevel info = new LogLevel(Log.INFO);
    public final LogLevel debug = new LogLevel(Log.DEBUG);
    public final LogLevel verbose = new LogLevel(Log.VERBOSE);
}
