package app.events;

import android.os.Bundle;

import java.util.EnumMap;

/**
 * Collection of consent settings. This supports the following consent types:
 *     AD_STORAGE and ANALYTICS_STORAGE.
 */
public final class ConsentSettings {
    /**
     * Both types are unset, with source 100, the same source intersect gives its result.
     */
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null, 100);

    public final EnumMap consentMap;
    public final int source;

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage, int source) {
        consentMap = new EnumMap<>(ConsentType.class);
        consentMap.put(ConsentType.AD_STORAGE, adStorage);
        consentMap.put(ConsentType.ANALYTICS_STORAGE, analyticsStorage);
        this.source = source;
    }

    /**
     * The given map's entries are copied, so later changes to that map do not reach this object.
     */
    public ConsentSettings(EnumMap map, int source) {
        consentMap = new EnumMap<>(ConsentType.class);
        consentMap.putAll(map);
        this.source = source;
    }

    /**
     * Creates a {@link ConsentSettings} object from the given bundle. Values other than
     * "granted" and "denied" are treated as unset.
     */
    public static ConsentSettings fromBundle(int source, Bundle bundle) {
        // A null bundle leaves both types unset.
        if (bundle == null) return new ConsentSettings(null, null, source);
        EnumMap map = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            Boolean value;
            String grantDeny = bundle.getString(type.storageKey);
            if (grantDeny != null) {
                // Matching is exact and case-sensitive, so "Granted" or a missing key leaves the
                // type unset.
                value = grantDeny.equals("granted") ? Boolean.TRUE : grantDeny.equals("denied") ? Boolean.FALSE : null;
            } else {
                value = null;
            }
            map.put(type, value);
        }
        return new ConsentSettings(map, source);
    }

    /** Creates a {@link ConsentSettings} object from database string format. */
    public static ConsentSettings fromPolicyString(int source, String policy) {
        // Policy string always starts with "G1"
        EnumMap map = new EnumMap<>(ConsentType.class);
        if (policy == null) return new ConsentSettings(map, source);
        // Type i is read from character i + 2, and the first two characters are skipped without
        // being read. For example, "G11-" gives ad storage granted and analytics storage unset. A
        // string too short to reach a type leaves that type out of the map, which reads back as
        // unset.
        for (int i = 0; i < ConsentType.ORDERED_TYPES.length; i++) {
            ConsentType type = ConsentType.ORDERED_TYPES[i];
            int j = i + 2;
            if (j < policy.length()) {
                char state = policy.charAt(j);
                Boolean value;
                switch (state) {
                    case '1':
                        value = true;
                        break;
                    case '0':
                        value = false;
                        break;
                    default:
                        value = null;
                }
                map.put(type, value);
            }
        }
        return new ConsentSettings(map, source);
    }

    /** Create {@link ConsentSettings} object that has the intersection of this and another. */
    public ConsentSettings intersect(ConsentSettings other) {
        EnumMap values = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            Boolean a = (Boolean) consentMap.get(type);
            Boolean b = (Boolean) other.consentMap.get(type);
            Boolean value;
            // An unset side yields to the other side. When both are set, the result is granted
            // only if both grant. For example, granted with unset gives granted, and granted with
            // denied gives denied.
            if (a == null) {
                value = b;
            } else if (b == null) {
                value = a;
            } else {
                value = a && b;
            }
            values.put(type, value);
        }
        // The result always takes source 100, not the source of either input.
        return new ConsentSettings(values, 100);
    }

    /** Merges this and other, preferring values from this. */
    public ConsentSettings fillMissingFrom(ConsentSettings other) {
        EnumMap values = new EnumMap<>(ConsentType.class);
        for (ConsentType type : ConsentType.values()) {
            Boolean value = (Boolean) consentMap.get(type);
            if (value == null) {
                value = (Boolean) other.consentMap.get(type);
            }
            values.put(type, value);
        }
        // Keeps this object's source; other contributes only values.
        return new ConsentSettings(values, source);
    }

    /** Policy string always starts with "G1" */
    public String toPolicyString() {
        // For example, ad storage granted and analytics storage unset give "G11-", which
        // fromPolicyString reads back to the same values. The source is not written.
        StringBuilder builder = new StringBuilder("G1");
        for (ConsentType type : ConsentType.ORDERED_TYPES) {
            Boolean value = (Boolean) consentMap.get(type);
            char c =
                    value == null ? '-' :
                            value.booleanValue() ? '1' :
                                    '0';
            builder.append(c);
        }
        return builder.toString();
    }

    /** Are equal if other has same type/value pair (treating null as its own state). */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConsentSettings)) {
            return false;
        }
        ConsentSettings otherSettings = (ConsentSettings) other;
        // Unset counts as a distinct state, and the sources must match too, so equal values from
        // different sources are not equal.
        for (ConsentType type : ConsentType.values()) {
            Boolean a = (Boolean) consentMap.get(type);
            int aInt = a == null ? 0 : a ? 1 : 2;
            Boolean b = (Boolean) otherSettings.consentMap.get(type);
            int bInt = b == null ? 0 : b ? 1 : 2;
            if (aInt != bInt) {
                return false;
            }
        }
        return source == otherSettings.source;
    }

    /** Return {@code false} if consent has explicitly been denied, otherwise true. */
    public boolean isGranted(ConsentType type) {
        Object value = consentMap.get(type);
        // Unset counts as granted; only an explicit false returns false.
        return value == null || (Boolean) value;
    }

    /** Return {@code true} if any of the given types is denied in this but was not denied in other. */
    public boolean isNewlyDenied(ConsentSettings other, ConsentType... consentTypes) {
        for (ConsentType type : consentTypes) {
            Boolean newValue = (Boolean) consentMap.get(type);
            Boolean oldValue = (Boolean) other.consentMap.get(type);
            // For example, unset or granted before and denied now returns true, while denied both
            // times returns false.
            if (newValue == Boolean.FALSE && oldValue != Boolean.FALSE) {
                return true;
            }
        }
        return false;
    }

    /** Consent collection treats null as its own state so we can differentiate uninitialized. */
    @Override
    public int hashCode() {
        // Values are visited in ConsentType order and coded as in equals. For example, source 100
        // with both unset gives 1700, then 52700, then 1633700.
        int hash = source * 17;
        for (ConsentType type : ConsentType.values()) {
            Boolean value = (Boolean) consentMap.get(type);
            int code = value == null ? 0 : value.booleanValue() ? 1 : 2;
            hash = (hash * 31) + code;
        }
        return (int) hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("settings: source=");
        builder.append(source);
        for (ConsentType type : ConsentType.values()) {
            Boolean value = (Boolean) consentMap.get(type);
            builder.append(", ");
            builder.append(type.name());
            builder.append("=");
            builder.append(
                    value == null ? "uninitialized" : value.booleanValue() ? "granted" : "denied");
        }
        return builder.toString();
    }
}
