// Stand-in for kotlinx.coroutines.flow.MutableStateFlow (kotlinx-coroutines is not served): the
// type of a state holder whose value can be updated.
package app.state;

public interface MutableState {
}
