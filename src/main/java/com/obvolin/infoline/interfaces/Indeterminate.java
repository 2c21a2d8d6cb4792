package com.obvolin.infoline.interfaces;

/**
 * Marker interface with no methods.
 */
public interface Indeterminate {
}
