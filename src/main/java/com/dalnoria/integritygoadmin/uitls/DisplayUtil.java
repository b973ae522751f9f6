/*
 * Converts dp and sp values to whole pixels, both by multiplying by the display's scaledDensity
 * and rounding.
 */
package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;

public class DisplayUtil {
        /*
         * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
         */

        public static int dp2px(Context context, int dpValue) {
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            // Adding 0.5 before the int cast rounds to nearest: 15 at scaledDensity 1.5 gives 22.5
            // + 0.5 = 23.
            return (int) (dpValue * scale + 0.5f);
        }


        public static int sp2px(Context context, int spValue) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return (int) (spValue * fontScale + 0.5f);
        }

}
