// Stands in for firebase-messaging's token fetch (the work behind one token request).
package app.messaging;

/** Fetches a token; may block and may fail. */
public interface TokenRequest {
    Object fetch() throws Exception;
}
