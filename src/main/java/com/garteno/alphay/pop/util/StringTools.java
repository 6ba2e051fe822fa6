/*
 * Sets a text view to a label followed by content. Each part gets its own size in dp and its own
 * color, and the content can also be bold.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class StringTools {

    /**
     * 标签和内容分别设置字号(sp)和颜色，显示为"标签内容"
     */
    public static void characterNoContent(String label, String content, int labelSize, int contentSize, int labelColor,
                                          int contentColor, TextView textView, Context context, boolean isBold) {
        SpannableString ss = new SpannableString(label + content);
        int end = ss.length();
        // The label covers characters 0 to split and the content covers split to end: label
        // "Price:" with content "12" spans 0..6 and 6..8.
        int split = label.length();
        // The true flag makes the size be read as dip; labelColor and contentColor are color
        // resource ids resolved through the context.
        ss.setSpan(new AbsoluteSizeSpan(labelSize, true), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, labelColor)), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(contentSize, true), split, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, contentColor)), split, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), split, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(ss);
    }
}
