package admob.libs.util;

import android.app.Activity;

/** Replacement for the maker's admob.libs UtilActivity (served by no registry): the screen's size in pixels. */
public class UtilActivity {
    public static int getWidthScreen(Activity pActivity) {
        return pActivity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightScreen(Activity pActivity) {
        return pActivity.getResources().getDisplayMetrics().heightPixels;
    }
}
