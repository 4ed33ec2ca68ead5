/*
 * Shows CustomBookBean entries as dialog rows with a cover image and a title, inflating
 * item_tuijian_dialog with the activity as the inflater context. The items list and the activity
 * are public fields with no constructor to set them, so callers must assign both before the
 * adapter is attached. Binding, inflation and item count all read these fields directly. Cover
 * loading is skipped once the activity is finishing, but the title is still set.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean;
import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;

import image.ImageLoader;

import java.util.List;

public class TuiJianDialogAdapter extends RecyclerView.Adapter<TuiJianDialogAdapter.DialogViewHolder> {

    public interface OnDialogItemClickListener {
    }

    /**
     * Each bind indexes this list with holder.getAdapterPosition() rather than the position
     * argument, and getItemCount returns its size.
     */
    public List<CustomBookBean> items;
    public Activity activity;

    public void setOnClick(OnDialogItemClickListener click) {
    }

    public class DialogViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public NiceImageView cover;
        public LinearLayout container;

        public DialogViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_like_title);
            cover = itemView.findViewById(R.id.iv_like_cover);
            container = itemView.findViewById(R.id.ll_rank_item);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull DialogViewHolder holder, int position) {
        // When the activity is finishing no load is issued, so a recycled holder keeps whatever
        // cover it showed before.
        if (!activity.isFinishing()) {
            ImageLoader.INSTANCE.load(activity, items.get(holder.getAdapterPosition())
                            .getImg())
                    .placeholder(R.drawable.image_cover_default)
                    .error(R.drawable.image_cover_default)
                    .centerCrop()
                    .into(holder.cover);
        }

        holder.title.setText(items.get(holder.getAdapterPosition()).getTitle());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no click action is wired up for dialog items
            }
        });
    }

    @NonNull
    @Override
    public DialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the row takes its layout params from the RecyclerView, which
        // attaches the view itself.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_tuijian_dialog, parent, false);
        return new DialogViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
