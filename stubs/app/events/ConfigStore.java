// Stand-in for the measurement upload service's config store (zzfi; play-services-measurement is not
// served): the per-app event-editing (EES) configs and the evaluators built from them.
package app.events;

import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.Q_2;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore extends InitializableComponent {
    public final Map<String, J0_2> eesConfigs = new HashMap<>();
    public final Map<String, Q_2> evaluatorCache = new HashMap<>();

    public ConfigStore(AppContext appContext) {
        super(appContext);
    }

    @Override
    public void onInitialize() {
        eesConfigs.clear();
        evaluatorCache.clear();
    }
}
