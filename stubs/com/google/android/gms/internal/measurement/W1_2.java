// Stand-in for the measurement SDK's internal immutable list (play-services-measurement is not served): n
// is its size, get(i) its element.
package com.google.android.gms.internal.measurement;

public final class W1_2 {
    private final Object[] items;
    public final int n;

    public W1_2(Object... items) {
        this.items = items.clone();
        this.n = items.length;
    }

    public final Object get(int index) {
        if (index < 0 || index >= n) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + n);
        }
        return items[index];
    }
}
