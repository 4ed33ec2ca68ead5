/*
 * Wraps a row whose root view is a NiceImageView, cast directly, and sets its corner radius to 5
 * once at creation, so every later bind keeps that radius.
 */
package velnotor.tianzhilin.mumbi.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public NiceImageView cover;

    public ImageHolder(View itemView) {
        super(itemView);
        this.cover = (NiceImageView) itemView;
        this.cover.setCornerRadius(5);
    }

}
