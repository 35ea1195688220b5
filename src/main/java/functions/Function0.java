package functions;

public interface Function0 extends i7.b_2 {
    /**
     * Takes no arguments and returns an untyped Object that callers cast.
     */
    Object invoke();
}
