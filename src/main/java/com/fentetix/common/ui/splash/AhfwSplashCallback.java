package com.fentetix.common.ui.splash;

import com.fentetix.common.model.ResultBean;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin function shared by three callbacks: action 0 takes a String, 1 takes a ResultBean, and
 * any other value takes a Throwable. Each returns the handler's result.
 */
public final class AhfwSplashCallback implements Function1 {
    public final int action;
    public final AhfwSplashActivity activity;

    public AhfwSplashCallback(int i, AhfwSplashActivity activity) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return AhfwSplashActivity.saveOaidAndStart(this.activity, (String) obj);
            case 1:
                return AhfwSplashActivity.onPreInitSuccess(this.activity, (ResultBean) obj);
            default:
                return AhfwSplashActivity.onPreInitError(this.activity, (Throwable) obj);
        }
    }
}
