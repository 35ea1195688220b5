// Stand-in for firebase-common's LibraryVersion: package-private (with a package-private create) in the
// served firebase-common 20.3.3, so the version component's lambda (TaskWrapper kind 8) can't make the real
// one. A library name and version pair.
package app.versions;

/** A library name and the version string reported for it. */
public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        if (name == null) {
            throw new NullPointerException("Null libraryName");
        }
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.name = name;
        this.version = version;
    }

    @Override
    public String toString() {
        return "LibraryVersion{libraryName=" + name + ", version=" + version + "}";
    }
}
