package com.gallavik.wxdt.util.rxjava;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application context; call on the main thread.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void show(String msg) {
        if (context == null || msg == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
