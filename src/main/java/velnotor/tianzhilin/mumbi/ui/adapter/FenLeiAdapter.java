/*
 * Shows SearchBook results as item_fenlei_child rows in a RecyclerView. Each bind sets the row's
 * padding by its list position, loads the cover, writes the name and author, and shows the intro
 * only when it has text after trimming. There is no constructor, so the caller assigns data and
 * activity before layout. The activity is used both for dp-to-pixel conversion and to skip image
 * loads once it is finishing.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.entities.SearchBook;
import velnotor.tianzhilin.mumbi.help.other.StringUtils;
import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;
import velnotor.tianzhilin.mumbi.utils.ResourceUtils;

import image.ImageLoader;

import java.util.List;

public class FenLeiAdapter extends RecyclerView.Adapter<FenLeiAdapter.FenLeiViewHolder> {
    public List<SearchBook> data;
    public Activity activity;

    @Override
    public FenLeiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fenlei_child, parent, false);
        return new FenLeiViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FenLeiViewHolder holder, int position) {
        // Left and right padding are the same on every row; only the top and bottom change with
        // position below.
        int leftPadding = ResourceUtils.dpToPxContext(activity,13.0);
        int rightPadding = ResourceUtils.dpToPxContext(activity,15.0);

        // With a single item, position 0 is also the last and this first branch wins, giving 15dp
        // on top and 10dp at the bottom. In a list of three, row 1 gets 10dp on top and 15dp at
        // the bottom, and row 2 gets 10dp on both.
        if (position == 0) {
            holder.itemView.setPadding(leftPadding,ResourceUtils.dpToPxContext(activity,15.0), rightPadding, ResourceUtils.dpToPxContext(activity,10.0));
        } else if (position == getItemCount() - 1) {
            holder.itemView.setPadding(leftPadding, ResourceUtils.dpToPxContext(activity,10.0), rightPadding, ResourceUtils.dpToPxContext(activity,10.0));
        } else {
            holder.itemView.setPadding(leftPadding,ResourceUtils.dpToPxContext(activity,10.0), rightPadding, ResourceUtils.dpToPxContext(activity,15.0));
        }

        // The lambda captures the position passed to this bind, not a value read when the tap
        // happens.
        holder.contentLayout.setOnClickListener(v -> onItemClick(position,v));

        if (!this.activity.isFinishing()) {

            ImageLoader.INSTANCE.load(activity, data.get(position).getCoverUrl())
                    .placeholder(R.drawable.image_cover_default)
                    .error(R.drawable.image_cover_default)
                    .into(holder.cover);

        }
        holder.name.setText(data.get(position).getName());
        holder.author.setText(data.get(position).getAuthor());


        // An intro that isTrimEmpty reports as empty hides the view. Otherwise the HTML-formatted
        // text is trimmed and shown, and VISIBLE is set again because a recycled holder may have
        // been hidden earlier.
        if (StringUtils.isTrimEmpty(data.get(position).getIntro())) {
            holder.intro.setVisibility(View.GONE);
        } else {
            holder.intro.setText(StringUtils.formatHtml(data.get(position).getIntro()).trim());
            holder.intro.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClick(FenLeiClickListener listener) {
    }

    public final void onItemClick(int position, View view) {
    }

    public interface FenLeiClickListener {
    }

    public class FenLeiViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup contentLayout;
        public NiceImageView cover;
        public TextView name, author, kind, intro;

        public FenLeiViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(R.id.fl_content);
            cover = view.findViewById(R.id.iv_cover);
            name = view.findViewById(R.id.tv_name);
            author = view.findViewById(R.id.tv_author);
            kind = view.findViewById(R.id.tv_kind);
            intro = view.findViewById(R.id.tv_introduce);
        }

    }
}
