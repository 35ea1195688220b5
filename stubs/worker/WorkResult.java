// Stand-in for androidx.work.ListenableWorker.Result (WorkManager is not served): the outcome of
// one run of a worker.
package worker;

public final class WorkResult {
    public static final WorkResult SUCCESS = new WorkResult("SUCCESS");
    public static final WorkResult RETRY = new WorkResult("RETRY");
    public static final WorkResult FAILURE = new WorkResult("FAILURE");

    public final String name;

    private WorkResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
