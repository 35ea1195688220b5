package functions;

public interface Function3 extends i7.b_2 {
    /**
     * Takes three untyped arguments in order and returns an untyped Object.
     */
    Object invoke(Object obj, Object obj2, Object obj3);
}
