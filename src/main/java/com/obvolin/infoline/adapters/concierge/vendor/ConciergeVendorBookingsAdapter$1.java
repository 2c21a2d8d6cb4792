package com.obvolin.infoline.adapters.concierge.vendor;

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
 * Dexter permission callback for one phone-number tap; holds the dialog, list and index of the
 * chosen number.
 */
public class ConciergeVendorBookingsAdapter$1   implements PermissionListener {
    public final ConciergeVendorBookingsAdapter adapter;
    public final Dialog dialog;
    public final ListView listView;
    public final int position;

    public ConciergeVendorBookingsAdapter$1(ConciergeVendorBookingsAdapter adapter, Dialog dialog, ListView listView, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.listView = listView;
        this.position = position;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        // The dialog is closed before the call starts so it is not left open behind the dialer.
        if (dialog.isShowing())
            dialog.dismiss();
        String phoneNumber = (String) listView.getItemAtPosition(position);
        // ACTION_CALL dials straight away without the dialer confirm step, which is why CALL_PHONE
        // is needed first.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        ConciergeVendorBookingsAdapter.getActivity(adapter).startActivity(intent);

    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        // A plain denial does nothing, so the next tap asks again; a permanent denial offers a way
        // to the app settings, the only place it can still be granted.
        if (response.isPermanentlyDenied()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConciergeVendorBookingsAdapter.getActivity(adapter));
            builder.setTitle(ConciergeVendorBookingsAdapter.getActivity(adapter).getResources().getString(R.string.need_permission));
            builder.setMessage(ConciergeVendorBookingsAdapter.getActivity(adapter).getResources().getString(R.string.call_permission));
            builder.setPositiveButton(ConciergeVendorBookingsAdapter.getActivity(adapter).getString(R.string.ok_btn), (dialog, which) -> {
                dialog.cancel();
                Utils.openAppSettings(ConciergeVendorBookingsAdapter.getActivity(adapter));
            });
            builder.setNegativeButton(ConciergeVendorBookingsAdapter.getActivity(adapter).getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // No rationale is shown; the system request simply goes ahead.
        token.continuePermissionRequest();
    }

 }
