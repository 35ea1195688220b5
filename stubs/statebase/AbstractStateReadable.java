// Stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlow (kotlinx-coroutines is not
// served): the base class of a state flow.
package statebase;

public abstract class AbstractStateReadable {
}
