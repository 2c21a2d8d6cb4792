/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which Maven Central does not
 * serve: the menu that lies under the activity's content, which slides aside to show it.
 */
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuClosed();

    void closeMenu();

    void openMenu();

    void setMenuLocked(boolean locked);
}
