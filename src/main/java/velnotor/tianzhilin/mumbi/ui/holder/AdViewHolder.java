/*
 * Wraps a row whose root view is itself a FrameLayout, exposed as frame; the cast throws
 * ClassCastException for any other root type.
 */
package velnotor.tianzhilin.mumbi.ui.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public FrameLayout frame;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.frame = (FrameLayout) itemView;
    }
}
