/*
 * Stand-in for SlidingRootNav (com.yarolegovich:sliding-root-nav), which Maven Central does not
 * serve: the side the menu lies on.
 */
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT, RIGHT
}
