/*
 * Declares a batch executor: its operation strings and a suspending execute over an operation
 * list.
 */
package operations;

import java.util.List;

public interface BatchOperation {
    public List<String> getOperations();

    public Object execute(List<? extends Operation> list, kotlin.coroutines.Continuation suspendedCall) throws Exception;
}
