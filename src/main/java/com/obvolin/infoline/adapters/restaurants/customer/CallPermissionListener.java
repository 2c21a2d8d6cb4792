/*
 * Handles the outcome of the phone-call permission request made when a number in the adapter's
 * call dialog is tapped. Dexter calls back into it: on a grant it closes the dialog and dials the
 * tapped number, on a permanent denial it offers to open the app settings, and when a rationale is
 * due it lets the request go on at once. The adapter supplies the activity used for dialogs and
 * the context used for strings and for starting the call.
 */
package com.obvolin.infoline.adapters.restaurants.customer;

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
    public final OrderPlaceTrackingAdapter adapter;
    public final Dialog dialog;
    public final ListView listView;
    public final int position;

    public CallPermissionListener(OrderPlaceTrackingAdapter adapter, Dialog dialog, ListView listView, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // check for permanent denial of permission
        if (response.isPermanentlyDenied()) {

            // A denial that is not permanent shows nothing here, so tapping the number again
            // simply asks again.
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
            builder.setTitle(adapter.context.getResources().getString(R.string.need_permission));
            builder.setMessage(adapter.context.getResources().getString(R.string.call_permission));
            builder.setPositiveButton(adapter.context.getResources().getString(R.string.ok_btn), (dialogInterface, which) -> {
                dialogInterface.cancel();

                Utils.openAppSettings(adapter.activity);
            });
            builder.setNegativeButton(adapter.context.getResources().getString(R.string.cancel), (dialogInterface, which) -> {

                dialogInterface.cancel();

            });
            builder.show();

        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // Permission is granted
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The list is backed by a string array, so the item at this position is the number itself;
        // for example the item 1010 becomes the URI tel:1010.
        String item = (String) listView.getItemAtPosition(position);

        Intent intent = new Intent(Intent.ACTION_CALL);

        intent.setData(Uri.parse("tel:" + item));


        adapter.context.startActivity(intent);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing straight away skips any explanation and lets the system permission prompt
        // appear.
        token.continuePermissionRequest();
    }
}
