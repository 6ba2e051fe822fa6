/*
 * Sizes an image view to the screen width minus equal dp margins on both sides, and can also give
 * it a 16:9 height.
 */
package com.garteno.alphay.pop.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DistanceUtil {

    /**
     * 图片宽度为屏幕宽度减去两侧边距(dp)，keepRatio时高度按16:9
     */
    public static void setItemIv(Context context, ImageView imageView, int marginDp, boolean keepRatio) {
        float density = context.getResources().getDisplayMetrics().density;
        // Example: on a 1080 px screen at density 3 with 15dp margins, the width is 1080 - 90 =
        // 990 px and the height is 990 * 9 / 16 = 556.
        int width = ScreenUtils.getScreenWidth(context) - (int) (marginDp * 2 * density + 0.5f);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        if (keepRatio) {
            params.height = width * 9 / 16;
        }
        imageView.setLayoutParams(params);
    }
}
