// Stand-in for the ListenableFuture<Boolean> of one WorkManager run (WorkManager is not served):
// its value says whether the work needs to be rescheduled.
package app.concurrent;

import java.util.concurrent.Future;

public interface ResultFuture extends Future<Boolean> {
}
