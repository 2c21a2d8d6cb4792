/*
 * Wires the three views of a keyword image row into a KeywordImageAdapter.ViewHolder by resource
 * id, and later clears them. The constructor looks up each view in the given source view and fails
 * if one is missing or has the wrong type. unbind releases the target and its views and may run
 * only once.
 */
package com.obvolin.infoline.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvolin.infoline.R;

public class KeywordImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public KeywordImageAdapter.ViewHolder target;

  @UiThread
  public KeywordImageAdapter$ViewHolder_ViewBinding(KeywordImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.subCategoryImage = Utils.findRequiredViewAsType(source, R.id.subCategoryImage, "field 'subCategoryImage'", ImageView.class);
    target.subCategoryName = Utils.findRequiredViewAsType(source, R.id.subCategoryName, "field 'subCategoryName'", TextView.class);
    target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.layoutCategory, "field 'layoutCategory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordImageAdapter.ViewHolder target = this.target;
    // A null target marks a finished unbind, so a second call throws instead of quietly clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subCategoryImage = null;
    target.subCategoryName = null;
    target.layoutCategory = null;
  }
}
