/*
 * Callback shape taking one untyped argument and returning an untyped result.
 */
package functions;

public interface Function1 extends kotlin.Function {
    Object invoke(Object obj);
}
