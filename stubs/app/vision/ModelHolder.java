// Stand-in for ML Kit's shared logger registry type (an obfuscated ML Kit internal; ML Kit is not
// served) kept in OptionalModuleLoader.sharedRegistry.
package app.vision;

public final class ModelHolder {
}
