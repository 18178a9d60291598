/*
 * Stand-in for the Play services Tasks API (com.google.android.gms:play-services-tasks is not
 * served here): the listener a Task calls with its result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
