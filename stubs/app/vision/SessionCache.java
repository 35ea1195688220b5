// Stand-in for ML Kit's per-client session store (an obfuscated ML Kit internal; ML Kit is not
// served); a ClientHolder starts with a new, empty one.
package app.vision;

public final class SessionCache {
}
