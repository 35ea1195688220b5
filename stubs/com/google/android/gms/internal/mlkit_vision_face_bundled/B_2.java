// Stand-in for ML Kit's internal immutable map (an obfuscated ML Kit internal; ML Kit is not
// served), built from a size and an array of alternating keys and values.
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.HashMap;
import java.util.Map;

public final class B_2 {
    private final Map<Object, Object> map = new HashMap<>();

    public B_2(int size, Object[] keysAndValues) {
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
    }

    public final boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public final Object get(Object key) {
        return map.get(key);
    }
}
