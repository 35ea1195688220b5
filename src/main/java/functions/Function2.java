/*
 * Callback shape taking two untyped arguments and returning an untyped result.
 */
package functions;

public interface Function2 extends kotlin.Function {
    Object invoke(Object obj, Object obj2);
}
