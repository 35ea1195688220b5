// Stand-in for a queued background job of a library (the default target of the merged runnable
// app.events.TaskRunner): execute() runs it.
package services;

public interface Task {
    void execute();
}
