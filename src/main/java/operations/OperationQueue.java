/*
 * Declares an Operation queue: plain and awaiting enqueue, forced execution, a test for a queued
 * type, and a suspending wait for initialization.
 */
package operations;

public interface OperationQueue {
    public void enqueue(Operation operation, boolean flag);

    public Object enqueueAndWait(Operation operation, boolean flag, kotlin.coroutines.Continuation suspendedCall);

    public void forceExecuteOperations();

    public <T extends Operation> boolean containsInstanceOf(kotlin.reflect.KClass conditionalEvent);

    public Object awaitInitialized(kotlin.coroutines.Continuation suspendedCall);
}
