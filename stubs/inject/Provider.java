// Stand-in for com.google.firebase.inject.Provider (Firebase is not served).
package inject;

public interface Provider {
    Object get();
}
