// Stand-in for kotlinx.coroutines.flow.internal.NULL (an internal symbol of the served
// kotlinx-coroutines-core 1.7.3): the symbol a state flow stores in place of a null value.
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
