/*
 * Callback with one no-argument method called when a location dialog is confirmed.
 */
package com.obvolin.infoline.interfaces;

public interface LocationDialogListener {
    void onLocationDialogConfirmed();
}
