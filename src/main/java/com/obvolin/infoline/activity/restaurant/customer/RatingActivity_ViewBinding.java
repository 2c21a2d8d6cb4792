/*
 * Connects RatingActivity's view fields to the views of a layout and clears them on unbind. The
 * constructor finds each of the seven views by id under the given root and casts it to the field's
 * type, failing with an error that names the field when a view is missing. unbind first drops its
 * own reference, so a repeated call throws. It then nulls every field, after which RatingActivity
 * code that touches those views would meet null.
 */
package com.obvolin.infoline.activity.restaurant.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class RatingActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null means the bindings were already cleared.
     */
    public RatingActivity target;

    @UiThread
    public RatingActivity_ViewBinding(RatingActivity target, View source) {
        this.target = target;

        target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
        target.rating_done_btn = Utils.findRequiredViewAsType(source, R.id.rating_done_btn, "field 'rating_done_btn'", Button.class);
        target.parent_rating_linear = Utils.findRequiredViewAsType(source, R.id.parent_rating_linear, "field 'parent_rating_linear'", LinearLayout.class);
        target.restaurant_name_tv = Utils.findRequiredViewAsType(source, R.id.restaurant_name_tv, "field 'restaurant_name_tv'", TextView.class);
        target.comment_linear = Utils.findRequiredViewAsType(source, R.id.comment_linear, "field 'comment_linear'", LinearLayout.class);
        target.comments_et = Utils.findRequiredViewAsType(source, R.id.comments_et, "field 'comments_et'", EditText.class);
        target.rating_scroolview = Utils.findRequiredViewAsType(source, R.id.rating_scroolview, "field 'rating_scroolview'", ScrollView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the reference be cleared before the fields are nulled, while the
        // fields are still reachable through it.
        RatingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgViewBack = null;
        target.rating_done_btn = null;
        target.parent_rating_linear = null;
        target.restaurant_name_tv = null;
        target.comment_linear = null;
        target.comments_et = null;
        target.rating_scroolview = null;
    }
}
