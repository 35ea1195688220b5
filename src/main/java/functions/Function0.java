/*
 * Callback shape taking no arguments and returning an untyped result.
 */
package functions;

public interface Function0 extends kotlin.Function {
    Object invoke();
}
