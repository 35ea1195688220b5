// Stand-in for kotlinx.coroutines.CancellableContinuation (kotlinx-coroutines is not served): a
// suspended call waiting to be resumed.
package async;

import exceptions.ViewHost;

public interface PendingTask {
    /** Resumes the suspended call directly on the given dispatcher's thread (resumeUndispatched). */
    void runOn(ViewHost dispatcher);
}
