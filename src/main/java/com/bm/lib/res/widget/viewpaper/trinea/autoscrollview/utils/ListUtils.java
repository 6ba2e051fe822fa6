/*
 * Size helper that treats a null list as empty.
 */
package com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.utils;

import java.util.List;

public class ListUtils {

    /** 0 for null, else the size */
    public static <V> int getSize(List<V> sourceList) {
        return sourceList == null ? 0 : sourceList.size();
    }
}
