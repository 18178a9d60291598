/*
 * Receives LiveData values for three uses picked by the action code: splash progress as an
 * Integer, an acceptance flag as a Boolean, and camera scan results. The target is held as Object
 * and cast to AhfwSplashActivity or BaseCameraScan to match the action, so the two must be paired
 * correctly when built.
 */
package com.fentetix.common.ui.splash;

import androidx.lifecycle.Observer;

import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.BaseCameraScan;
import com.king.camera.scan.CameraScan;
import com.king.camera.scan.manager.BeepManager;

public final class AhfwSplashObserver implements Observer {
    public final int action;
    public final Object target;

    public AhfwSplashObserver(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                // The cast of obj assumes the observed LiveData holds Integer values; a different
                // type fails here.
                AhfwSplashActivity.updateProgress((AhfwSplashActivity) this.target, (Integer) obj);
                break;
            case 1:
                AhfwSplashActivity.jumpMainIfAccepted((AhfwSplashActivity) this.target, (Boolean) obj);
                break;
            default:
                // Handles a scan result once while analysis is enabled and no result is being handled
                BaseCameraScan baseCameraScan = (BaseCameraScan) this.target;
                AnalyzeResult analyzeResult = (AnalyzeResult) obj;
                // A null result is dropped without taking the lock.
                if (analyzeResult != null) {
                    // Locking the scanner makes the test of both flags and the setting of j one
                    // step, so two results arriving together cannot both get through.
                    synchronized (baseCameraScan) {
                        if (!baseCameraScan.j && baseCameraScan.h) {
                            baseCameraScan.j = true;
                            // When i is set, h is cleared, so later results fail the check above
                            // until h is set again elsewhere.
                            if (baseCameraScan.i) {
                                baseCameraScan.h = false;
                            }
                            BeepManager beepManager = baseCameraScan.o;
                            if (beepManager != null) {
                                synchronized (beepManager) {}
                            }
                            Object callback = baseCameraScan.m;
                            if (callback != null) {
                                ((CameraScan.OnScanResultCallback) callback).b();
                            }
                            // Clearing j after the callback lets the next result through while h
                            // is still set.
                            baseCameraScan.j = false;
                        }
                    }
                }
                break;
        }
    }
}
