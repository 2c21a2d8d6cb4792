/*
 * Builds and immediately shows an AlertDialog from inside its constructor. Each constructor stores
 * the activity, message and title and loads the font, then lets the isOk flag pick between the
 * one-button dialog and a two-button one. The three show methods share the same steps: return if
 * the activity is finishing, pick a themed builder for module 1, choose the title, wire the
 * buttons to the listener, show the dialog, then restyle the message text. Each click handler
 * reads the listener field when the button is tapped, so a listener passed to setListener after
 * construction still receives the clicks.
 */
package com.obvolin.infoline.dialogs;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.obvolin.infoline.R;
import com.obvolin.infoline.utils.DaleelApplication;

public class SingleActionDialog {

   public Activity activity;
   public String title, message;
   public Typeface font;
   /**
    * Null by default. Buttons then only cancel the dialog.
    */
   public onClickListener listener;

    /**
     * The title is set to an empty string. The confirm dialog then shows the app_name string and
     * the OK dialog shows the daleel_1010 string.
     */
    public SingleActionDialog(Activity activity, String message, boolean isOk) {
        this.title="";
        this.activity = activity;
        this.message = message;
        font = ResourcesCompat.getFont(activity, R.font.helvetica_regular);
        if (isOk) {
            showOkDialog();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Can be called after the dialog is already on screen, because the button handlers read this
     * field only when a button is tapped.
     */
    public void setListener(onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Two-button dialog with the OK and Cancel resource labels.
     */
    public final void showConfirmDialog() {

        // A dialog is not shown for an activity that is already finishing.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = null;
        // Module 1 uses RestaurantDialogTheme. Any other module value uses the activity's default
        // dialog theme.
        if (DaleelApplication.getInstance().getCurrentModule() == 1) {
            builder = new AlertDialog.Builder(activity, R.style.RestaurantDialogTheme);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        // An empty title falls back to the app name. A title that matches the logout string
        // ignoring case is replaced by the resource text itself, so its casing follows the
        // resource. Any other title is shown as given.
        if (title.isEmpty()) {
            builder.setTitle(activity.getString(R.string.app_name));
        } else if (title.equalsIgnoreCase(activity.getString(R.string.logout))) {
            builder.setTitle(activity.getString(R.string.logout));
        } else {
            builder.setTitle(title);
        }

        // Not cancelable, so only the buttons close it. Each button cancels the dialog before
        // calling the listener.
        builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, (dialog, id) -> {
            if (listener == null){
                dialog.cancel();
            }else{
                dialog.cancel();
                listener.onPositive();
            }
        }).setNegativeButton(R.string.cancel, (dialog, id) -> {
            if (listener == null){
                dialog.cancel();
            }else{
                dialog.cancel();
                listener.onNegative();
            }
        });
        AlertDialog alertDialog = builder.create();

        // getWindow is available once create has run, which is why the background is set between
        // create and show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        // The message view exists only after show has installed the content. The null check covers
        // layouts without that id.
        TextView textView = alertDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setTypeface(font);
            // Adds 5dp of extra line spacing, converted to pixels for the screen with a multiplier
            // of 1. For example, at a density of 2.0 this is 10px.
            textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()), 1);
        }

    }

    /**
     * Single OK button. The fallback title is daleel_1010 rather than app_name, and the logout
     * case is not checked. The listener's onNegative is never called from this dialog.
     */
    public final void showOkDialog() {

        if (activity != null && activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder builder = null;
        if (DaleelApplication.getInstance().getCurrentModule() == 1) {
            builder = new AlertDialog.Builder(activity, R.style.RestaurantDialogTheme);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        if (title.isEmpty())
            builder.setTitle(activity.getString(R.string.daleel_1010));
        else
            builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton(R.string.ok, (dialog, id) -> {
            if (listener == null){
                dialog.cancel();
            }else{
                dialog.cancel();
                listener.onPositive();
            }
        });
        AlertDialog alertDialog = builder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        TextView textView = alertDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setTypeface(font);
            textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()), 1);
        }

    }

    /**
     * The title must be non-null, because every show method calls isEmpty on it.
     */
    public SingleActionDialog(Activity activity, String title, String message, boolean isOk) {
        this.activity = activity;
        this.message = message;
        this.title = title;
        font = ResourcesCompat.getFont(activity, R.font.helvetica_regular);
        if (isOk) {
            showOkDialog();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * pos_text and neg_text are used only when isOk is false. With true, the standard OK dialog
     * appears and both are ignored.
     */
    public SingleActionDialog(Activity activity, String title, String message, String pos_text, String neg_text, boolean isOk) {
        this.activity = activity;
        this.message = message;
        this.title = title;
        font = ResourcesCompat.getFont(activity, R.font.helvetica_regular);
        if (isOk) {
            showOkDialog();
        } else {
            showCustomDialog(pos_text, neg_text);
        }
    }

    /**
     * Same title and listener handling as showConfirmDialog, but the button labels are the given
     * strings instead of resources.
     */
    public final void showCustomDialog(String pos_text, String neg_text) {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = null;
        if (DaleelApplication.getInstance().getCurrentModule() == 1) {
            builder = new AlertDialog.Builder(activity, R.style.RestaurantDialogTheme);
        } else {
            builder = new AlertDialog.Builder(activity);
        }
        if (title.isEmpty()) {
            builder.setTitle(activity.getString(R.string.app_name));
        } else if (title.equalsIgnoreCase(activity.getString(R.string.logout))) {
            builder.setTitle(activity.getString(R.string.logout));
        } else {
            builder.setTitle(title);
        }

        builder.setMessage(message).setCancelable(false).setPositiveButton(pos_text, (dialog, id) -> {
            if (listener == null){
                dialog.cancel();
            }else{
                dialog.cancel();
                listener.onPositive();
            }
        }).setNegativeButton(neg_text, (dialog, id) -> {
            if (listener == null){
                dialog.cancel();
            }else{
                dialog.cancel();
                listener.onNegative();
            }
        });
        AlertDialog alertDialog = builder.create();

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        TextView textView = alertDialog.findViewById(android.R.id.message);
        if (textView != null) {
            textView.setTypeface(font);
            textView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics()), 1);
        }
    }

    /**
     * onNegative comes only from the two-button dialogs. Both callbacks run after the dialog has
     * already been cancelled.
     */
    public interface onClickListener {
        void onPositive();

        void onNegative();
    }
}
