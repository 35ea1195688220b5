// Stands in for firebase-common's UserAgentPublisher (the user-agent string of registered libraries).
package versioning;

/** Publishes the user agent made of the registered library versions. */
public interface VersionInfo {
}
