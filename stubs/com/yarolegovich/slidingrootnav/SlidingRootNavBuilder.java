/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which Maven Central does not
 * serve. inject() puts the menu layout under the activity's content view; opening the menu moves
 * the content aside by the drag distance, closing moves it back. The toolbar's navigation button
 * (a menu icon) toggles it.
 */
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

public class SlidingRootNavBuilder {

    private final Activity activity;
    private Toolbar toolbar;
    private int dragDistance;
    private SlideGravity gravity = SlideGravity.LEFT;
    private boolean contentClickable = true;
    private int menuLayout;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
        this.dragDistance = (int) (180 * activity.getResources().getDisplayMetrics().density);
    }

    public SlidingRootNavBuilder withToolbarMenuToggle(Toolbar toolbar) {
        this.toolbar = toolbar;
        return this;
    }

    /**
     * The distance in dp that the content moves aside.
     */
    public SlidingRootNavBuilder withDragDistance(int dp) {
        this.dragDistance = (int) (dp * activity.getResources().getDisplayMetrics().density);
        return this;
    }

    public SlidingRootNavBuilder withGravity(SlideGravity gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Whether the content still takes touches while the menu is open; when it does not, a tap on
     * it closes the menu.
     */
    public SlidingRootNavBuilder withContentClickableWhenMenuOpened(boolean clickable) {
        this.contentClickable = clickable;
        return this;
    }

    /**
     * The menu opens closed: no open state is saved to restore.
     */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layout) {
        this.menuLayout = layout;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        FrameLayout root = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayout, root, false);
        root.addView(menu);
        root.addView(content);
        final View shield = new View(activity);
        root.addView(shield, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        shield.setVisibility(View.GONE);
        contentParent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        menu.setVisibility(View.INVISIBLE);
        final Nav nav = new Nav(menu, content, shield);
        shield.setOnClickListener(v -> nav.closeMenu());
        if (toolbar != null) {
            // the toggle shows as the toolbar's menu button
            toolbar.setNavigationIcon(new DrawerArrowDrawable(activity));
            toolbar.setNavigationContentDescription("Menu");
            toolbar.setNavigationOnClickListener(v -> {
                if (nav.isMenuClosed()) nav.openMenu();
                else nav.closeMenu();
            });
        }
        return nav;
    }

    private class Nav implements SlidingRootNav {
        private final View menu;
        private final View content;
        private final View shield;
        private boolean opened;
        private boolean locked;

        Nav(View menu, View content, View shield) {
            this.menu = menu;
            this.content = content;
            this.shield = shield;
        }

        @Override
        public boolean isMenuClosed() {
            return !opened;
        }

        @Override
        public void closeMenu() {
            move(false);
        }

        @Override
        public void openMenu() {
            if (!locked)
                move(true);
        }

        @Override
        public void setMenuLocked(boolean locked) {
            this.locked = locked;
            if (locked)
                move(false);
        }

        private void move(boolean open) {
            if (opened == open)
                return;
            for (DragStateListener listener : dragStateListeners)
                listener.onDragStart();
            opened = open;
            // a closed menu lies under the content, out of sight and reach
            menu.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
            float x = open ? (gravity == SlideGravity.LEFT ? dragDistance : -dragDistance) : 0;
            content.setTranslationX(x);
            shield.setTranslationX(x);
            shield.setVisibility(open && !contentClickable ? View.VISIBLE : View.GONE);
            for (DragStateListener listener : dragStateListeners)
                listener.onDragEnd(open);
        }
    }
}
