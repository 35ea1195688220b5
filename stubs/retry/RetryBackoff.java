// Stands in for socket.io's Backoff with its attempt counter (io.socket.backo.Backoff keeps it private).
package retry;

/** Exponential reconnect delay: ms * 2^attempts, capped at max; attempts counts the tries since the last success. */
public final class RetryBackoff {
    public int attempts;
    public long ms = 1000;
    public long max = 5000;

    /** Tries since the last success (io.socket.backo.Backoff#getAttempts). */
    public int getAttempts() {
        return attempts;
    }

    /** A connection succeeded: start over from the shortest delay. */
    public void reset() {
        attempts = 0;
    }

    public long duration() {
        long d = ms * (1L << Math.min(attempts++, 20));
        return Math.min(d, max);
    }
}
