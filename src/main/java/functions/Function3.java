/*
 * Callback shape taking three untyped arguments and returning an untyped result.
 */
package functions;

public interface Function3 extends kotlin.Function {
    Object invoke(Object obj, Object obj2, Object obj3);
}
