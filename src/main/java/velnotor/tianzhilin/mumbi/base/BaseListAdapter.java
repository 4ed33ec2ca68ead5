/*
 * Declares the callback that list code uses to report a clicked view and its position.
 */
package velnotor.tianzhilin.mumbi.base;

import android.view.View;

public abstract class BaseListAdapter {

    public interface BaseItemClickListener {
        void onItemClick(View view, int position);
    }
}
