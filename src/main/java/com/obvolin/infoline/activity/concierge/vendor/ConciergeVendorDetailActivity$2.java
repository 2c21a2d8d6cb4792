package com.obvolin.infoline.activity.concierge.vendor;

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

/**
 * Permission callback for one tapped row in the call dialog. It keeps the dialog, the list and the
 * row position so it can dial that number once CALL_PHONE is granted.
 */
public class ConciergeVendorDetailActivity$2 implements PermissionListener {
    public final ConciergeVendorDetailActivity activity;
    public final Dialog dialog;
    public final ListView listView;

    public final int position;

    public ConciergeVendorDetailActivity$2(ConciergeVendorDetailActivity activity, Dialog dialog, ListView listView, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A one-time denial does nothing. A permanent denial offers a prompt whose OK hands off to
        // Utils.openAppSettings, the only route left, since the system will not ask again.
        if (response.isPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.activity);
            builder.setTitle(this.activity.getResources().getString(R.string.need_permission));
            builder.setMessage(this.activity.getResources().getString(R.string.call_permission));
            builder.setPositiveButton(this.activity.getResources().getString(R.string.ok_btn), (dialogInterface, which) -> {
                dialogInterface.cancel();
                Utils.openAppSettings(this.activity.activity);
            });
            builder.setNegativeButton(this.activity.getResources().getString(R.string.cancel), (dialogInterface, which) -> dialogInterface.cancel());
            builder.show();
        }

    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Dismisses before dialling so the dialog does not stay over the activity when the call
        // screen returns.
        this.dialog.dismiss();
        String phoneNumber = (String)this.listView.getItemAtPosition(this.position);
        // ACTION_CALL dials at once without a confirmation step, which is why CALL_PHONE must
        // already be granted.
        Intent callIntent = new Intent("android.intent.action.CALL");
        StringBuilder uriBuilder = new StringBuilder();
        uriBuilder.append("tel:");
        uriBuilder.append(phoneNumber);
        callIntent.setData(Uri.parse(uriBuilder.toString()));
        this.activity.activity.startActivity(callIntent);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
        // Continues straight to the system prompt without any rationale UI.
        token.continuePermissionRequest();
    }
}
