/*
 * Stand-in for the Play services Tasks API (com.google.android.gms:play-services-tasks is not
 * served here): the listener a Task calls with its exception.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
