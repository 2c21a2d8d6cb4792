package com.obvolin.infoline.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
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
 * Dexter listener for a single permission request tied to one row of a phone-number list. On grant
 * it places the call for that row; on permanent denial it offers the app settings screen.
 */
public class DetailFragment$3 implements PermissionListener {
    public final Dialog dialog;
    public final ListView listView;
    public final DetailFragment fragment;
    public final int position;

    public DetailFragment$3(final DetailFragment fragment, final Dialog dialog, final ListView listView, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void onPermissionDenied(final PermissionDeniedResponse permissionDeniedResponse) {
        // A denial that is not permanent shows nothing, so asking again later can still bring up
        // the system prompt.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.fragment.activity);
            alertDialog.setTitle(this.fragment.getResources().getString(R.string.need_permission));
            alertDialog.setMessage(this.fragment.getResources().getString(R.string.call_permission));
            alertDialog.setPositiveButton(this.fragment.getResources().getString(R.string.ok_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    dialogInterface.cancel();
                    // The system prompt will no longer appear after a permanent denial, so the
                    // settings screen is the only place the user can grant it.
                    Utils.openAppSettings(DetailFragment$3.this.fragment.activity);
                }
            });
            alertDialog.setNegativeButton(this.fragment.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int n) {
                    dialogInterface.cancel();
                }
            });
            alertDialog.show();
        }
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onPermissionGranted(final PermissionGrantedResponse permissionGrantedResponse) {
        // The picker dialog may already be closed or null. The check avoids dismissing a dialog
        // that is not showing.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        // The list items must be Strings, or this cast throws. The position is the one captured
        // when the row was tapped, so it must still be valid in the list.
        final String s = (String) this.listView.getItemAtPosition(this.position);
        // ACTION_CALL dials straight away without a confirmation screen. That is why it is only
        // started after the grant, and why the lint warning is suppressed.
        final Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + s));
        this.fragment.activity.startActivity(intent);
    }

    @Override
    public void onPermissionRationaleShouldBeShown(final PermissionRequest permissionRequest, final PermissionToken permissionToken) {
        // The request goes on without showing any rationale of its own, so the system prompt
        // appears again.
        permissionToken.continuePermissionRequest();
    }
}
