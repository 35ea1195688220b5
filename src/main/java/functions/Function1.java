package functions;

public interface Function1 extends i7.b_2 {
    /**
     * Takes one untyped argument and returns an untyped result; callers must cast both.
     */
    Object invoke(Object obj);
}
