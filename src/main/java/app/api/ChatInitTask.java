/*
 * Runnable whose taskId picks a small action: ids 2 and 3, and any id other than 0 and 1, call
 * ErrorReporter.hide. Id 1 only reads AlarmManagerSchedulerBroadcastReceiver.a, and id 0 does
 * nothing.
 */
package app.api;

import jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import util.ErrorReporter;

public final class ChatInitTask implements Runnable {
    public final int taskId;

    public ChatInitTask(int taskId) {
        this.taskId = taskId;
    }

    private void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                break;
            }
            case 2: {
                ErrorReporter.hide();
                return;
            }
            case 3: {
                ErrorReporter.hide();
                return;
            }
            case 1: {
                int receiverState = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            default: {
                ErrorReporter.hide();
            }
        }
    }
}
