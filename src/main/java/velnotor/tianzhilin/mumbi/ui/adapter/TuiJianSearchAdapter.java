/*
 * Shows CustomBookBean search results as rows with a cover, title, author, description and tag,
 * and reports row taps to an optional listener. The list is given at construction and replaced as
 * a whole by setItems, which refreshes every row. Each bind reads the current entry through the
 * holder's adapter position. A missing tag falls back to the app name string. Clicks are forwarded
 * only while a listener is set and the holder still has a valid position.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean;
import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;

import image.ImageLoader;

import java.util.List;

public class TuiJianSearchAdapter extends RecyclerView.Adapter<TuiJianSearchAdapter.SearchViewHolder> {

    public Context context;
    /**
     * Held by reference, not copied, so edits the caller makes to the same list show up in any row
     * that is rebound afterwards.
     */
    public List<CustomBookBean> items;
    public OnSearchItemClickListener clickListener;

    public TuiJianSearchAdapter(Context context, List<CustomBookBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * No diff is computed, so notifyDataSetChanged rebinds every visible row even when only one
     * entry changed.
     */
    public void setItems(List<CustomBookBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnClick(OnSearchItemClickListener click){
        this.clickListener = click;
    }

    /**
     * pos is the holder's adapter position at tap time, and book is items.get(pos) read at that
     * same moment.
     */
    public interface OnSearchItemClickListener{
        void onItemClick(View view, int pos, CustomBookBean book);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public TextView title, author, desc, tag;
        public NiceImageView cover;
        public ConstraintLayout parent;

        public SearchViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);

            cover = itemView.findViewById(R.id.iv_zaikan_cover);
            author = itemView.findViewById(R.id.tv_author);
            tag = itemView.findViewById(R.id.tv_tag);
            desc = itemView.findViewById(R.id.tv_desc);
            parent = itemView.findViewById(R.id.ll_parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        ImageLoader.INSTANCE.load(context, items.get(holder.getAdapterPosition())
                        .getImg())
                .placeholder(R.drawable.image_cover_default)
                .error(R.drawable.image_cover_default)
                .centerCrop()
                .into(holder.cover);

        holder.title.setText(items.get(holder.getAdapterPosition()).getTitle());
        holder.author.setText(items.get(holder.getAdapterPosition()).getAuthor());
        holder.desc.setText(items.get(holder.getAdapterPosition()).getDesc());
        // Only a null tag falls back to app_name; an empty string tag is shown as an empty label.
        holder.tag.setText(items.get(holder.getAdapterPosition())
                .getTag() == null ? context.getResources().getString(R.string.app_name)
                : items.get(holder.getAdapterPosition()).getTag());

        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is read again at tap time, so a row that moved since binding
                // reports its current index. NO_POSITION, as happens while a row is being removed,
                // drops the tap.
                if (clickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(v, holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
                }
            }

        });
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than parent.getContext(), and leaves attaching
        // to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tuijian_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
