/*
 * Unchecked exception that carries an optional message, which may be null.
 */
package app.errors;

import javax.annotation.CheckForNull;

public final class MessageRuntimeException extends RuntimeException {
    public MessageRuntimeException() {
    }

    public MessageRuntimeException(@CheckForNull String message) {
        super(message);
    }
}
