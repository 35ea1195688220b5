// Stand-in for concurrent-futures' AbstractResolvableFuture / WorkManager's AbstractFuture internals:
// DispatchTask kind 7 uses their NULL, ATOMIC_HELPER and complete(), which are private or package-private
// in the served concurrent-futures 1.1.0 and work-runtime 2.8.1 (a lock-free settable future; a real Guava
// ListenableFuture).
package app.concurrent;

import app.futures.CancelledState;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * value is null while pending, NULL for a null result, a Failure for an exception, a CancelledState when
 * cancelled, a SetFuture while following another future, or the result itself.
 */
public abstract class FutureBase implements ListenableFuture<Object> {
    /** Stored in place of a null result, since null marks a pending future. */
    public static final Object NULL = new Object();
    public static final AtomicHelper helper = new AtomicHelper();

    public volatile Object value;
    private final List<Object[]> listeners = new ArrayList<>();

    /** Wakes waiting threads and runs the listeners of a future that just got its value. */
    public static void complete(FutureBase future) {
        List<Object[]> toRun;
        synchronized (future) {
            future.notifyAll();
            toRun = new ArrayList<>(future.listeners);
            future.listeners.clear();
        }
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
    }

    protected boolean set(Object result) {
        if (helper.compareAndSetValue(this, null, result == null ? NULL : result)) {
            complete(this);
            return true;
        }
        return false;
    }

    protected boolean setException(Throwable throwable) {
        if (helper.compareAndSetValue(this, null, new Failure(throwable))) {
            complete(this);
            return true;
        }
        return false;
    }

    /** Follows other: this future ends the way other ends (unless this one is cancelled first). */
    protected boolean setFuture(ListenableFuture<?> other) {
        SetFuture marker = new SetFuture(this, other);
        if (!helper.compareAndSetValue(this, null, marker)) {
            if (value instanceof CancelledState) {
                other.cancel(((CancelledState) value).wasInterrupted);
            }
            return false;
        }
        other.addListener(marker, Runnable::run);
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Object current = value;
        if (current != null && !(current instanceof SetFuture)) {
            return false;
        }
        if (!helper.compareAndSetValue(this, current, new CancelledState(mayInterruptIfRunning,
                new CancellationException("Future.cancel() was called.")))) {
            return false;
        }
        if (current instanceof SetFuture) {
            ((SetFuture) current).source.cancel(mayInterruptIfRunning);
        }
        complete(this);
        return true;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        Object current = value;
        return current != null && !(current instanceof SetFuture);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!isDone()) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (!isDone()) {
                wait();
            }
        }
        return doneValue(value);
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (!isDone()) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return doneValue(value);
    }

    private static Object doneValue(Object value) throws ExecutionException {
        if (value instanceof CancelledState) {
            CancellationException e = new CancellationException("Task was cancelled.");
            e.initCause(((CancelledState) value).cause);
            throw e;
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).exception);
        }
        return value == NULL ? null : value;
    }

    /** Holds the exception a future failed with. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** Pending value of a future that follows source; copies source's outcome when it is done. */
    private static final class SetFuture implements Runnable {
        final FutureBase owner;
        final ListenableFuture<?> source;

        SetFuture(FutureBase owner, ListenableFuture<?> source) {
            this.owner = owner;
            this.source = source;
        }

        @Override
        public void run() {
            if (owner.value != this) {
                return;
            }
            Object outcome;
            if (source instanceof FutureBase) {
                outcome = ((FutureBase) source).value;
            } else {
                try {
                    Object result = source.get();
                    outcome = result == null ? NULL : result;
                } catch (CancellationException e) {
                    outcome = new CancelledState(false, e);
                } catch (ExecutionException e) {
                    outcome = new Failure(e.getCause());
                } catch (Throwable t) {
                    outcome = new Failure(t);
                }
            }
            if (helper.compareAndSetValue(owner, this, outcome)) {
                complete(owner);
            }
        }
    }

    /** Atomic update of a future's value. */
    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<FutureBase, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "value");

        public boolean compareAndSetValue(FutureBase future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }
}
