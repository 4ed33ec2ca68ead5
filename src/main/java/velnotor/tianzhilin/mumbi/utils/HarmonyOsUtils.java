/*
 * Detects HarmonyOS by reflectively asking a system class for its OS brand, and reads the
 * pure-mode setting from secure settings. The setting is read only on HarmonyOS. In other cases
 * the result is 1.
 */
package velnotor.tianzhilin.mumbi.utils;

import android.content.Context;
import android.provider.Settings;

public abstract class HarmonyOsUtils {
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // Passing the class as receiver serves a static method. A missing class or method, or
            // a null brand, ends in the Throwable catch and returns false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
            return false;
        }
    }
    public static int getPureModeState(Context context) {
        if (!isHarmonyOs()) {
            return 1;
        }
        int pureState = 1;
        try {
            if (context != null) {
                // An absent setting yields 0. A null context or a failed read keeps the initial 1.
                pureState = Settings.Secure.getInt(context.getContentResolver(),
                        "pure_mode_state", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pureState;
    }
}
