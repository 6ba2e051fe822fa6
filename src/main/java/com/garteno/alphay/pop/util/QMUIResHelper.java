/*
 * Resolves a theme attribute to a color: an inline color value is returned as it is, and anything
 * else is loaded as the color resource it points to.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.util.TypedValue;

public class QMUIResHelper {

    public static int getAttrColor(Context context, int attrRes) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId);
    }
}
