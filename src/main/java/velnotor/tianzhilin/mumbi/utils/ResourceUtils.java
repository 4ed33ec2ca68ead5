/*
 * Static helpers for converting dp to pixels and for decoding a bitmap from an app asset.
 */
package velnotor.tianzhilin.mumbi.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public abstract class ResourceUtils {
    public static int dpToPxContext(Context context, double dp) {
        // density is pixels per dp, so the result scales with the screen.
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel for non-negative dp. For example, 10dp at density
        // 1.5 gives 15.
        return (int) (dp * scale + 0.5);
    }
    /**
     * Returns null when the asset cannot be opened or decoded.
     */
    public static Bitmap loadAssetBitmap(String fileName,Context context){
        Bitmap bitmap = null;
        AssetManager assetManager = context.getResources().getAssets();
        try {
            InputStream is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            // An open failure is only printed, and the method then returns the bitmap still at
            // null.
            e.printStackTrace();
        }
        return bitmap;
    }
}
