package app.events;

/** Enum representing the set of known consent types in the consent system. */
public enum ConsentType {
    /** Consent for ads store and read. */
    AD_STORAGE("ad_storage"),
    /** Consent for analytics store and read. */
    ANALYTICS_STORAGE("analytics_storage");

    /** The key of this consent type in a {@link android.os.Bundle}. */
    public final String storageKey;

    /** All consent types, in the order used by the policy string. */
    public static final ConsentType[] ORDERED_TYPES = {AD_STORAGE, ANALYTICS_STORAGE};

    /**
     * storageKey is also the key fromBundle looks up, so renaming it changes which bundle entries
     * are read.
     */
    ConsentType(String storageKey) {
        this.storageKey = storageKey;
    }
}
