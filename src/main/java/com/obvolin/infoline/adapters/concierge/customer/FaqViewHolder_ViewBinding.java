/*
 * Attaches FaqViewHolder's question, answer and divider views from its row when ButterKnife.bind
 * runs in the holder's constructor, and nulls them on unbind, which throws if called a second
 * time.
 */
package com.obvolin.infoline.adapters.concierge.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class FaqViewHolder_ViewBinding implements Unbinder {
  public FaqViewHolder target;

  @UiThread
  public FaqViewHolder_ViewBinding(FaqViewHolder target, View source) {
    this.target = target;

    target.txtViewQuestion = Utils.findRequiredViewAsType(source, R.id.txtViewQuestion, "field 'txtViewQuestion'", TextView.class);
    target.txtViewAnswer = Utils.findRequiredViewAsType(source, R.id.txtViewAnswer, "field 'txtViewAnswer'", TextView.class);
    // The divider field is a plain View, so it is looked up without a type check. A missing id
    // still throws with the quoted field description.
    target.faqView = Utils.findRequiredView(source, R.id.faqView, "field 'faqView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means later unbind calls fail at the null check above instead of
    // nulling fields again.
    this.target = null;

    target.txtViewQuestion = null;
    target.txtViewAnswer = null;
    target.faqView = null;
  }
}
