package com.obvolin.infoline.adapters.concierge.customer;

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

// Calls the number picked from the dialog once the call permission is granted.
public class ConciergeMyOrderAdapter$1 implements PermissionListener {
    /**
     * Holds the dialog and list so the chosen number can be read back and the dialog closed once
     * permission comes in.
     */
    public final ConciergeMyOrderAdapter adapter;
    public final Dialog dialog;
    public final ListView listKeys;
    public final int position;

    public ConciergeMyOrderAdapter$1(ConciergeMyOrderAdapter conciergeMyOrderAdapter, Dialog dialog, ListView listView, int i) {
        this.adapter = conciergeMyOrderAdapter;
        this.dialog = dialog;
        this.listKeys = listView;
        this.position = i;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
        // The dialog is dismissed before starting the call so it is not left over the activity
        // when the user returns.
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        String str = (String) this.listKeys.getItemAtPosition(this.position);
        // ACTION_CALL dials immediately without user confirmation, which is why the CALL_PHONE
        // grant is required first.
        @SuppressLint({"MissingPermission"}) Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(Uri.parse("tel:" + str));
        ConciergeMyOrderAdapter.getActivity(this.adapter).startActivity(intent);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
        // A temporary denial does nothing, so the next tap asks again. A permanent denial offers a
        // route to settings through Utils.openAppSettings.
        if (permissionDeniedResponse.isPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConciergeMyOrderAdapter.getActivity(this.adapter));
            builder.setTitle(ConciergeMyOrderAdapter.getActivity(this.adapter).getResources().getString(R.string.need_permission));
            builder.setMessage(ConciergeMyOrderAdapter.getActivity(this.adapter).getResources().getString(R.string.call_permission));
            builder.setPositiveButton(ConciergeMyOrderAdapter.getActivity(this.adapter).getString(R.string.ok_btn), (dialog, i) -> {
                dialog.cancel();
                Utils.openAppSettings(ConciergeMyOrderAdapter.getActivity(this.adapter));
            });
            builder.setNegativeButton(ConciergeMyOrderAdapter.getActivity(this.adapter).getString(R.string.cancel), (dialog, i) -> {
                dialog.cancel();
            });
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
        // Continues the request without showing a rationale first, so the system prompt appears
        // straight away.
        permissionToken.continuePermissionRequest();
    }
}
