/*
 * Turns the CALL_PHONE permission outcome for a tapped phone number into an action. When the
 * permission is granted, it closes the number picker and calls the number read from the list at
 * the stored position. When it is permanently denied, it offers a way to the app settings, and an
 * ordinary denial does nothing. PastOrderDetailsActivity creates one per tap and hands it to
 * Dexter, so each instance serves a single request.
 */
package com.obvolin.infoline.activity.restaurant.vendor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.Utils;

public class CallPermissionListener implements PermissionListener {
    private final Dialog dialog;
    /**
     * Index of the tapped row in listView; the number is read from the list only after the grant
     * arrives, not at tap time.
     */
    private final  int position;
    private final ListView listView;
    private final PastOrderDetailsActivity activity;

    public CallPermissionListener(PastOrderDetailsActivity activity,Dialog dialog, ListView listView, int position) {
        this.activity = activity;
        this.dialog =dialog;
        this.listView=listView;
        this.position=position;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // A null or already closed dialog is skipped, so the call still proceeds if the picker is
        // gone.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        @SuppressLint("MissingPermission") String phoneNumber = (String) listView.getItemAtPosition(position);
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials at once rather than opening the dialer, which is why it is reached
        // only after the grant.
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        activity.activity.startActivity(callIntent);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Only a permanent denial shows this dialog, because the system prompt will no longer
        // appear; a one-time denial leaves the screen unchanged.
        if (response.isPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setTitle(activity.getResources().getString(R.string.need_permission));
            builder.setMessage(activity.getResources().getString(R.string.call_permission));
            builder.setPositiveButton(activity.getResources().getString(R.string.ok_btn),
                    (dialogInterface, which) -> {
                        dialogInterface.cancel();
                        Utils.openAppSettings(activity.activity);
                    });
            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continues without a rationale screen, so the system prompt is shown again directly.
        token.continuePermissionRequest();
    }
}
