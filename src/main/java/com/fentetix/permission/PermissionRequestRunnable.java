/*
 * Runnable that calls back into its fragment: action 0 runs runPostedAction and any other value
 * runs runDelayedAction, each with the stored fragment.
 */
package com.fentetix.permission;

public final class PermissionRequestRunnable implements Runnable {

    public final int action;
    public final PermissionRequestFragment fragment;

    public PermissionRequestRunnable(PermissionRequestFragment permissionRequestFragment, int i) {
        this.action = i;
        this.fragment = permissionRequestFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        if (i == 0) {
            PermissionRequestFragment.runPostedAction(this.fragment);
        } else {
            PermissionRequestFragment.runDelayedAction(this.fragment);
        }
    }
}
