/*
 * Callback with separate no-argument methods for fingerprint success and failure.
 */
package com.obvolin.infoline.interfaces;

public interface OnFingerPrintAuthentication {
    void onFingerprintSucceeded();
    void onFingerprintFailed();
}
