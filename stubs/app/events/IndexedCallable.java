// Stand-in for the measurement service's queued queries (zzgo callables; play-services-measurement is not
// served): kind 0 lists the user properties stored for the app id.
package app.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class IndexedCallable implements Callable<List<UserPropertyEntry>> {
    public final int kind;
    public final MeasurementServiceImpl service;
    public final String appId;

    public IndexedCallable(int kind, MeasurementServiceImpl service, String appId) {
        this.kind = kind;
        this.service = service;
        this.appId = appId;
    }

    @Override
    public List<UserPropertyEntry> call() {
        List<UserPropertyEntry> entries = new ArrayList<>();
        AppContext context = service.context;
        synchronized (context) {
            Map<String, Object> properties = context.userProperties.get(appId);
            if (properties != null) {
                for (Map.Entry<String, Object> property : properties.entrySet()) {
                    // The origin is fixed to "app" and the timestamp is the read time, where the
                    // SDK returns each property's stored origin and set time.
                    entries.add(new UserPropertyEntry("app", property.getKey(), System.currentTimeMillis(), property.getValue()));
                }
            }
        }
        return entries;
    }
}
