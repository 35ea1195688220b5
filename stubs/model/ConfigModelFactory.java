// Stand-in for OneSignal's factory of ConfigModel instances (OneSignal is not served): what a model
// store uses to create a new, empty ConfigModel.
package model;

import kotlin.jvm.functions.Function0;

public final class ConfigModelFactory implements Function0<ConfigModel> {
    public static final ConfigModelFactory INSTANCE = new ConfigModelFactory();

    private ConfigModelFactory() {
    }

    @Override
    public ConfigModel invoke() {
        return new ConfigModel();
    }
}
