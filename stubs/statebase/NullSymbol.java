// Stand-in for kotlinx.coroutines.flow.internal.NULL (kotlinx-coroutines is not served): the
// symbol a state flow stores in place of a null value.
package statebase;

public final class NullSymbol {
    public static final Object NULL = new NullSymbol();

    private NullSymbol() {
    }

    @Override
    public String toString() {
        return "NULL";
    }
}
