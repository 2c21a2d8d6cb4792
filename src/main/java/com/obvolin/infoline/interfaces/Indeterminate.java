package com.obvolin.infoline.interfaces;

/**
 * A view that spins with no end, at a speed the caller can scale.
 */
public interface Indeterminate {
    void setAnimationSpeed(float scale);
}
