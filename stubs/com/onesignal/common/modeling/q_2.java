// Stands in for OneSignal's SimpleModelStore (a named store of models built by a factory), with the
// Kotlin default-arguments constructor (mask bit 2 = default name, bit 4 = default preferences).
package com.onesignal.common.modeling;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** Models of one kind, created through the store's factory. */
public class q_2 {
    public final Object factory;
    public final String name;
    public final Object preferences;
    private final List<Object> models = new ArrayList<>();

    public q_2(Object factory, String name, Object preferences) {
        this.factory = factory;
        this.name = name;
        this.preferences = preferences;
    }

    public q_2(Object factory, String name, Object preferences, int defaultsMask, Object marker) {
        this(factory, (defaultsMask & 2) != 0 ? null : name, (defaultsMask & 4) != 0 ? null : preferences);
    }

    /** A new model from the factory, added to the store. */
    public synchronized Object create() {
        Object model = ((Function0<?>) factory).invoke();
        models.add(model);
        return model;
    }

    public synchronized List<Object> list() {
        return Collections.unmodifiableList(new ArrayList<>(models));
    }
}
