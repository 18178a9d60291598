/*
 * Stand-in for the Play services Tasks API (com.google.android.gms:play-services-tasks is not
 * served here): the producer side of a Task, used by the ML Kit stand-in.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
