// Stand-in for firebase-common's CustomThreadFactory as its thread lambda (DispatchTask kind 6) reads it:
// the class and its priority/policy fields are package-private/private in the served firebase-common
// 20.3.3. The priority and StrictMode policy of its threads.
package app.threads;

import android.os.StrictMode;

/** Priority and optional StrictMode thread policy applied to each thread before it runs its task. */
public final class ThreadConfig {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
