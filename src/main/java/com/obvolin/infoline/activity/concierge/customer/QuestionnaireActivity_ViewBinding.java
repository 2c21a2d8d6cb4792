/*
 * Butter Knife view binding for QuestionnaireActivity. The constructor looks up six views inside
 * the given root view by id: the back arrow, the service name, the question title, the answer
 * list, the Next button and the concierge icon. It then assigns them to the activity's public
 * fields. unbind later sets those fields to null again.
 */
package com.obvolin.infoline.activity.concierge.customer;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class QuestionnaireActivity_ViewBinding implements Unbinder {

    public QuestionnaireActivity activity;

    @UiThread
    public QuestionnaireActivity_ViewBinding(QuestionnaireActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType fails with the quoted field name when an id is missing from the
        // layout or has a different view type, so the layout must contain all six views.
        activity.imageViewBack = Utils.findRequiredViewAsType(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
        activity.txtViewServiceName = Utils.findRequiredViewAsType(view, R.id.txtViewServiceName, "field 'txtViewServiceName'", TextView.class);
        activity.topTitleTextView = Utils.findRequiredViewAsType(view, R.id.topTitleTextView, "field 'topTitleTextView'", TextView.class);
        activity.questionnaireRecyclerView = Utils.findRequiredViewAsType(view, R.id.questionnaireRecyclerView, "field 'questionnaireRecyclerView'", RecyclerView.class);
        activity.nextButton = Utils.findRequiredViewAsType(view, R.id.nextButton, "field 'nextButton'", Button.class);
        activity.imgViewConcierge = Utils.findRequiredViewAsType(view, R.id.imgViewConcierge, "field 'imgViewConcierge'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionnaireActivity target = this.activity;
        // Clearing works once only, because the stored activity is set to null first and a second
        // call then throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Every field assigned in the constructor is set to null here, so the activity keeps no
        // views after unbinding.
        target.imageViewBack = null;
        target.txtViewServiceName = null;
        target.topTitleTextView = null;
        target.questionnaireRecyclerView = null;
        target.nextButton = null;
        target.imgViewConcierge = null;
    }
}
