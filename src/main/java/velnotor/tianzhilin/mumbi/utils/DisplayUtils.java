/*
 * Reads an activity's display metrics and converts density-independent pixels to physical pixels.
 */
package velnotor.tianzhilin.mumbi.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public abstract class DisplayUtils {
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }
    public static int dpToPx(int dp, Activity activity) {
        float density = getDisplayMetrics(activity).density;
        // The cast truncates toward zero, so the sign-matched 0.5 rounds half away from zero. At
        // density 2.75, 3dp gives 8.25+0.5 → 8 and -3dp gives -8.75 → -8.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }
}
