// Stands in for fragment's strictmode.Violation.
package app.strictmode;

/** A fragment strict-mode violation. */
public class PolicyViolation extends RuntimeException {
    public PolicyViolation(String message) {
        super(message);
    }
}
