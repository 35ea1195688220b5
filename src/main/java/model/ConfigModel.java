/*
 * Constructs a config model by passing its factory singleton to the superclass.
 */
package model;

import com.onesignal.common.modeling.q_2;

public final class ConfigModel extends q_2 {
    public ConfigModel() {
        super(ConfigModelFactory.INSTANCE, null, null, 6, null);
    }
}
