// Stands in for an R8-merged library holder class (one field, the held object).
package app.common;

/** Keeps one object reachable under a lock owned by the holder itself. */
public class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
