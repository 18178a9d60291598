/*
 * Replacement for Toaster (com.github.getActivity:Toaster is not served here): init, style and
 * show, where show makes a platform android.widget.Toast placed by the current style, on the
 * main thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.config.IToastStyle;

public final class Toaster {

    private static Application sApplication;

    private static IToastStyle<?> sToastStyle;

    private Toaster() {}

    public static void init(Application application) {
        sApplication = application;
        if (sToastStyle == null) {
            sToastStyle = new IToastStyle<TextView>() {
                @Override
                public TextView createView(Context context) {
                    return new TextView(context);
                }
            };
        }
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        IToastStyle<?> style = sToastStyle;
        Runnable showing = () -> {
            // The toast keeps the platform's own text view and never calls the style's createView,
            // unlike Toaster, which shows the view the style creates; only the style's gravity,
            // offsets and margins apply.
            Toast toast = Toast.makeText(sApplication, text,
                    text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            toast.setMargin(style.getHorizontalMargin(), style.getVerticalMargin());
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showing.run();
        } else {
            new Handler(Looper.getMainLooper()).post(showing);
        }
    }

    public static void setStyle(IToastStyle<?> style) {
        if (style == null) {
            return;
        }
        sToastStyle = style;
    }

    public static IToastStyle<?> getStyle() {
        return sToastStyle;
    }
}
