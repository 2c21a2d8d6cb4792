/*
 * Link span that keeps the styling URLSpan applies first, then turns the underline back off.
 */
package com.obvolin.infoline.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class URLSpanNoUnderline extends URLSpan {
    public URLSpanNoUnderline(String url){
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds){
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
