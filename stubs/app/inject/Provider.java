// Stands in for firebase-components' inject.Provider.
package app.inject;

/** Supplies an instance when asked, possibly created lazily. */
public interface Provider {
    Object get();
}
