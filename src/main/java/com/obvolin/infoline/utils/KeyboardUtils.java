/*
 * Reports whether the soft keyboard seems shown by checking, on every global layout of the
 * activity's content view, how much of the root view lies outside the visible window frame. The
 * static map holds one instance per listener: attachListener first detaches any earlier instance
 * for that listener, and detachListener unbinds it from the view tree and drops it from the map.
 */
package com.obvolin.infoline.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.HashMap;

public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener
    {
        void onSoftKeyboardToggled(boolean isKeyboardShown);
    }

    public View contentView;
    public float density;
    public SoftKeyboardToggleListener listener;
    /**
     * Keeps each instance reachable, together with its view, until detachListener removes it.
     */
    public static HashMap<SoftKeyboardToggleListener, KeyboardUtils> listenersByKey = new HashMap<>();

    public static void attachListener(Activity activity, SoftKeyboardToggleListener listener) {
        detachListener(listener);

        KeyboardUtils keyboardUtils = new KeyboardUtils(activity, listener);

        listenersByKey.put(listener, keyboardUtils);
    }

    public static void detachListener(SoftKeyboardToggleListener listener) {
        if(listenersByKey.containsKey(listener)) {
            KeyboardUtils keyboardUtils = listenersByKey.get(listener);

            keyboardUtils.unbind();

            listenersByKey.remove(listener);
        }
    }

    public KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.listener = listener;

        // Observes the first child of the content frame, so the activity's layout must already be
        // set when attaching.
        contentView = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        density = activity.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();

        contentView.getWindowVisibleDisplayFrame(r);

        // A gap over 200 dp counts as keyboard shown: root height 2000 px and visible frame 1300
        // px at density 2 give 350 dp. The callback fires on every layout pass, not only when the
        // state changes.
        float heightDiff = contentView.getRootView().getHeight() - (r.bottom - r.top);
        heightDiff /= density;

        boolean isVisible = heightDiff > 200;
        if (listener != null)
            listener.onSoftKeyboardToggled(isVisible);
    }

    /**
     * Clearing the listener first makes any later onGlobalLayout call on this instance skip the
     * callback.
     */
    public final void unbind() {
        listener = null;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

}
