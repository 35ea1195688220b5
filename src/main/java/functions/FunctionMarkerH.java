/*
 * Empty marker type whose only tie is to Kotlin's Function interface.
 */
package functions;

public interface FunctionMarkerH extends kotlin.Function {
}
