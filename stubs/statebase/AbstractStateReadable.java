// Stand-in for kotlinx.coroutines.flow.internal.AbstractSharedFlow (internal in the served
// kotlinx-coroutines-core 1.7.3): the base class of a state flow.
package statebase;

public abstract class AbstractStateReadable {
}
