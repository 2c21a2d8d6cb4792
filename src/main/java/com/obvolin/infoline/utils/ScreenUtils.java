/*
 * Reads the default display's metrics once in the constructor; getScreenHeight returns that cached
 * pixel height, so a later rotation or resize is not reflected.
 */
package com.obvolin.infoline.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    public Context context;
    public DisplayMetrics displayMetrics;

    public ScreenUtils(Context context) {
        this.context = context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
    }

    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }
}
