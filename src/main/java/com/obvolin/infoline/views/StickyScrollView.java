/*
 * On each layout it collects the views tagged "sticky" from its single child, depth first in the
 * order they appear. On each layout and scroll it shifts each one down by as far as the scroll has
 * passed its top. The shift is capped so that a sticky view never overlaps the next one in the
 * list; this assumes the next view lies lower in the content.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * NestedScrollView whose children tagged "sticky" stay pinned to the top once scrolled past,
 * until the next sticky view pushes them away.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    public final List<View> stickyViews = new ArrayList<>();

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Cleared first so a new layout does not add views twice or keep views that have been
        // removed.
        stickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateStickyViews();
    }

    public final void findStickyViews(View view) {
        // Once a view is tagged, the search stops there, so sticky views inside it are not
        // collected.
        if (STICKY_TAG.equals(view.getTag())) {
            stickyViews.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateStickyViews();
    }

    public final void updateStickyViews() {
        int scrollY = getScrollY();
        for (int i = 0; i < stickyViews.size(); i++) {
            View sticky = stickyViews.get(i);
            int top = topInContent(sticky);
            // A view with its top at 300 and a scroll of 450 moves down 150, which keeps it at the
            // top edge of the viewport.
            float translation = Math.max(0, scrollY - top);
            if (i + 1 < stickyViews.size()) {
                int nextTop = topInContent(stickyViews.get(i + 1));
                // With the next view's top at 800 and this view 100 tall, the shift stops at 400.
                // From then on the next view pushes it up and out.
                translation = Math.min(translation, Math.max(0, nextTop - top - sticky.getHeight()));
            }
            sticky.setTranslationY(translation);
            // drawn above the content scrolling under it
            sticky.setTranslationZ(translation > 0 ? 1 : 0);
        }
    }

    public final int topInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        // Adds the getTop of each parent up to the scroll view's child, giving the position in the
        // scrolled content; translations on those parents are not included.
        while (parent != null && parent != this && getChildCount() > 0 && parent != getChildAt(0)) {
            top += parent.getTop();
            parent = (View) parent.getParent();
        }
        return top;
    }
}
