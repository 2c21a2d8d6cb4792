/*
 * Mutable holder pairing a FlexboxLayout reference with the ints spanIndex and position, each set
 * through its setter. The ints start at 0 until set, and the package-private fields can also be
 * read directly within this package.
 */
package com.obvolin.infoline.models.restaurant.vendor;

import com.google.android.flexbox.FlexboxLayout;

public class SpinnerFlexDataModel {
    FlexboxLayout flexboxLayout;
    int spanIndex , position;

    public void setFlexboxLayout(FlexboxLayout flexboxLayout) {
        this.flexboxLayout = flexboxLayout;
    }

    public int getSpanIndex() {
        return spanIndex;
    }

    public int getPosition() {
        return position;
    }

    public void setSpanIndex(int spanIndex) {
        this.spanIndex = spanIndex;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
