// Stand-in for ML Kit's per-detector options object handed to its logger (an obfuscated ML Kit
// internal; ML Kit is not served).
package app.vision;

public final class ModelOptions {
}
