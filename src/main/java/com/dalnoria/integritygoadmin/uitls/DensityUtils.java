package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;

public class DensityUtils {

    /**
     * dp to px by screen density (CommonUtils.dp2px).
     */
    public static int dip2px(Context context, float dp) {
        // The argument order differs: CommonUtils.dp2px takes dp first, then the context.
        return CommonUtils.dp2px(dp, context);
    }
}
