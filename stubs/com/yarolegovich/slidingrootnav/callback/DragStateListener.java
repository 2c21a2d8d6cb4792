/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which Maven Central does not
 * serve: told when the menu starts and ends moving.
 */
package com.yarolegovich.slidingrootnav.callback;

public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
