/*
 * Stores a value with a sequence counter that is odd while an update is running and even once it
 * has settled. A writer that finds an update in progress adds 2 and leaves, and the first writer
 * loops until the count stops changing before making it even.
 */
package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import statebase.AbstractStateReadable
import statebase.NullSymbol

class StateHolder(initialState: Any?) : AbstractStateReadable(), MutableState {
    @JvmField
    var sequence: Int = 0

    @Volatile
    private var _state: Any? = initialState

    fun updateState(value: Cloneable?) {
        // Null is stored as NullSymbol.NULL, so the field is never null and null can still be
        // compared like other values.
        val newState: Any = value ?: NullSymbol.NULL
        var expectedSequence = 0
        synchronized(this) {
            // This compares with equals, so writing a value equal to the current one leaves the
            // sequence unchanged.
            if (stateUpdater.get(this) == newState) {
                return
            }
            stateUpdater.set(this, newState)
            expectedSequence = sequence
            if ((expectedSequence and 1) == 0) {
                expectedSequence++
                sequence = expectedSequence
            } else {
                // An update is already in progress; bump the sequence so it notices the change.
                expectedSequence += 2
                sequence = expectedSequence
                return
            }
        }
        // Finish the update unless another one changed the sequence meanwhile.
        while (true) {
            synchronized(this) {
                val current = sequence
                if (current == expectedSequence) {
                    expectedSequence++
                    sequence = expectedSequence
                    return
                }
                expectedSequence = current
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateHolder, Any> =
            AtomicReferenceFieldUpdater.newUpdater(StateHolder::class.java, Any::class.java, "_state")
    }
}
