/*
 * Handles the result of the CALL_PHONE permission check that HomeActivity's call dialog starts
 * through Dexter, with one instance per tapped row. The constructor stores the host screen, the
 * dialog, the list and the row position for use in the callbacks. When the permission is granted,
 * the row is dialled. When it is denied for good, a dialog leads to the app settings.
 */
package com.obvolin.infoline.activity;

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
    public final HomeActivity activity;
    public final Dialog dialog;
    public final ListView listView;
    public final int position;

    public CallPermissionListener(HomeActivity activity, Dialog dialog, ListView listView, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.listView = listView;
        this.position = position;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onPermissionGranted(PermissionGrantedResponse response) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        // The list's adapter holds Strings, so the item at the tapped position is cast and used as
        // the number to dial.
        String key = (String) listView.getItemAtPosition(position);
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + key));
        // activity.activity is the field HomeActivity sets to itself in onCreate, so the call
        // starts from the home screen.
        activity.activity.startActivity(intent);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // Only a permanent denial gets a response; a one-time denial does nothing.
        if (response.isPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            builder.setTitle(activity.getResources().getString(R.string.need_permission));
            builder.setMessage(activity.getResources().getString(R.string.call_permission));
            builder.setPositiveButton(activity.getResources().getString(R.string.ok_btn), (dialog, which) -> {
                dialog.cancel();
                Utils.openAppSettings(activity.activity);
            });
            builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Dexter goes on to the system prompt without showing any rationale first.
        token.continuePermissionRequest();
    }
}
