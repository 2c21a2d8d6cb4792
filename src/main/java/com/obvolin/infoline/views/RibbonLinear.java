/*
 * A LinearLayout subclass with no behavior of its own. Its three constructors forward to
 * LinearLayout, so it can be built in code or inflated from XML with attributes and a default
 * style attribute.
 */
package com.obvolin.infoline.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class RibbonLinear extends LinearLayout {

    public RibbonLinear(Context context) {
        super(context);
    }

    public RibbonLinear(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonLinear(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
