// Stand-in for kotlinx.coroutines.flow.MutableStateFlow as StateHolder (a copy of kotlinx-coroutines'
// internal StateFlowImpl) implements it: with the served kotlinx-coroutines-core 1.7.3 that copy would have
// to implement every member of MutableStateFlow (value, compareAndSet, collect, emit, subscriptionCount,
// ...), which it doesn't carry. The type of a state holder whose value can be updated.
package app.state;

public interface MutableState {
}
