package com.fentetix.common.ui.splash;

import com.fentetix.common.model.ResultBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin function shared by three callbacks: action 0 takes a String, 1 takes a ResultBean, and
 * any other value takes a Throwable. Each returns Unit.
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
                AhfwSplashActivity.saveOaidAndStart(this.activity, (String) obj);
                break;
            case 1:
                AhfwSplashActivity.onPreInitSuccess(this.activity, (ResultBean) obj);
                break;
            default:
                AhfwSplashActivity.onPreInitError(this.activity, (Throwable) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
