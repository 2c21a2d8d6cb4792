/*
 * Binds seven views of KeywordsListingActivity, a show-all text, the title, back and search
 * images, a button, the keyword list and the toolbar, by resource id, and nulls all of them in
 * unbind. Two fields carry names that differ from their resource ids.
 */
package com.obvolin.infoline.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class KeywordsListingActivity_ViewBinding implements Unbinder {
  public KeywordsListingActivity target;

  @UiThread
  public KeywordsListingActivity_ViewBinding(KeywordsListingActivity target, View source) {
    this.target = target;

    target.textShowAll = Utils.findRequiredViewAsType(source, R.id.textShowAll, "field 'textShowAll'", TextView.class);
    target.txtCategoryTitle = Utils.findRequiredViewAsType(source, R.id.txtCategoryTitle, "field 'txtCategoryTitle'", TextView.class);
    target.imgViewBack = Utils.findRequiredViewAsType(source, R.id.imgViewBack, "field 'imgViewBack'", ImageView.class);
    target.imgViewSearch = Utils.findRequiredViewAsType(source, R.id.imgViewSearch, "field 'imgViewSearch'", ImageView.class);
    // The field aTozToBtn is filled from the id aToz_to_btn; renaming either side means changing
    // this line, and the quoted name is what a failed lookup reports.
    target.aTozToBtn = Utils.findRequiredViewAsType(source, R.id.aToz_to_btn, "field 'aTozToBtn'", Button.class);
    target.keywordsListGV = Utils.findRequiredViewAsType(source, R.id.keywordsList_gv, "field 'keywordsListGV'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordsListingActivity target = this.target;
    // Throws on a second unbind because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textShowAll = null;
    target.txtCategoryTitle = null;
    target.imgViewBack = null;
    target.imgViewSearch = null;
    target.aTozToBtn = null;
    target.keywordsListGV = null;
    target.toolbar = null;
  }
}
