/*
 * Binds CustomBookBean items into item_grid_2 cards. The cover, title, author, tag and description
 * come straight from the bean, and a tap on the card's parent layout is forwarded to an optional
 * Grid2ClickListener. The constructor stores the context and the caller's list. setOnClick can
 * install or replace the listener at any time, because the click handler reads clickListener only
 * when the tap happens.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean;
import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;

import image.ImageLoader;

import java.util.List;

//宫格2适配器
public class Grid2Adapter extends RecyclerView.Adapter<Grid2Adapter.Grid2ViewHolder> {
    /**
     * The caller's list is kept by reference, so later changes to it must be followed by notify
     * calls.
     */
    public List<CustomBookBean> data;
    public Context context;


    /**
     * Null until setOnClick is called; taps are ignored while it is null.
     */
    public Grid2ClickListener clickListener;

    public Grid2Adapter(Context context, List<CustomBookBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnClick(Grid2ClickListener listener) {
        this.clickListener = listener;
    }

    public interface Grid2ClickListener {
        void onItemClick(View view, int position, CustomBookBean book);
    }

    @Override
    public Grid2ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and passes false so that
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_grid_2, parent, false);
        return new Grid2ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(Grid2ViewHolder holder, int position) {

        ImageLoader.INSTANCE.load(context, data.get(position).getImg())
                .placeholder(R.drawable.image_cover_default)
                .error(R.drawable.image_cover_default)
                .centerCrop()
                .into(holder.cover);

        holder.title.setText(data.get(position).getTitle());
        holder.author.setText(data.get(position).getAuthor());
        holder.tag.setText(data.get(position).getTag());
        // The handler uses the position from this bind. If items are inserted or removed without a
        // rebind, a tap reports the old index and reads whatever item now sits there.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, data.get(position));
                }
            }
        });
        holder.desc.setText(data.get(position).getDesc());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Non-static inner class; each holder looks up its views once and reuses them across binds.
     */
    public class Grid2ViewHolder extends RecyclerView.ViewHolder {

        public TextView desc, title, author, tag;
        public NiceImageView cover;
        public ConstraintLayout parent;

        public Grid2ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.tv_desc);
            title = itemView.findViewById(R.id.tv_title);
            author = itemView.findViewById(R.id.tv_author);
            tag = itemView.findViewById(R.id.tv_tag);
            cover = itemView.findViewById(R.id.iv_zaikan_cover);
            parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
