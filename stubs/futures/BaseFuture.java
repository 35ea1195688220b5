// Stand-in for AbstractFuture of concurrent-futures/WorkManager: its value, ATOMIC_HELPER and complete()
// are package-private in the served concurrent-futures 1.1.0 and work-runtime 2.8.1, and
// Dispatcher.setException (R8-inlined) uses them directly.
package futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A future completed once through ATOMIC_HELPER.casValue(future, null, value) followed by complete(future). */
public abstract class BaseFuture<V> {
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    volatile Object value;
    private final List<Runnable> listeners = new ArrayList<>();

    /** Compare-and-set of a future's value. */
    public static final class AtomicHelper {
        @SuppressWarnings("rawtypes")
        private static final AtomicReferenceFieldUpdater<BaseFuture, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value");

        public boolean casValue(Object future, Object expect, Object update) {
            return VALUE.compareAndSet((BaseFuture) future, expect, update);
        }
    }

    /** Wakes the waiters and runs the listeners of a future whose value was just set. */
    public static void complete(Object future) {
        BaseFuture<?> f = (BaseFuture<?>) future;
        List<Runnable> toRun;
        synchronized (f) {
            f.notifyAll();
            toRun = new ArrayList<>(f.listeners);
            f.listeners.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public boolean isDone() {
        return value != null;
    }

    @SuppressWarnings("unchecked")
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (value == null) {
                wait();
            }
        }
        Object v = value;
        if (v instanceof FailureValue) {
            Throwable t = ((FailureValue) v).exception;
            if (t instanceof CancellationException) {
                throw (CancellationException) t;
            }
            throw new ExecutionException(t);
        }
        return v == NULL ? null : (V) v;
    }

    /** Stored instead of a null result. */
    protected static final Object NULL = new Object();
}
