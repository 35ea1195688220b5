/*
 * Atomically increments a shared static counter on each run, through one reusable shared instance.
 */
package app.events;

public final class CounterIncrementRunnable implements Runnable {
    public static final CounterIncrementRunnable instance=new CounterIncrementRunnable();

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.C1_2.i.incrementAndGet();
    }
}
