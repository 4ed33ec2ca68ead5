/*
 * Renders a list of category names with a badge view per row, highlighting the row at
 * selectedIndex and drawing the rest plain. Taps are forwarded with the bind-time index and its
 * bean to an optional listener, without moving the highlight. setSelectedIndex stores the new
 * index and rebinds every row so both the old and the new highlight update. Unlike the female
 * variant, no padding is set here, so rows keep the padding from the layout.
 */
package velnotor.tianzhilin.mumbi.ui.main.fenlei;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.bean.CategoryListBean;

import java.util.List;

/**
 * Category tabs with one highlighted entry.
 */
public class RankTopMaleAdapter extends RecyclerView.Adapter<RankTopMaleAdapter.MaleViewHolder> {
    public interface OnMaleItemClickListener {
        void onItemClick(View view, int pos, CategoryListBean.MaleBean male);
    }

    public Context context;
    public List<CategoryListBean.MaleBean> items;
    public boolean isSix;
    /**
     * Starts at 0, so the first row is highlighted until changed; an index outside the list
     * highlights nothing.
     */
    public int selectedIndex = 0;
    public OnMaleItemClickListener clickListener;

    public RankTopMaleAdapter(Context context, List<CategoryListBean.MaleBean> items, boolean isSix) {
        this.context = context;
        this.items = items;
        this.isSix = isSix;
    }

    /**
     * Refreshes every row because the previously highlighted index is not kept, so it cannot be
     * updated on its own.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setOnClick(OnMaleItemClickListener click) {
        this.clickListener = click;
    }

    public class MaleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView badge;
        public LinearLayout container;

        public MaleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category);
            this.badge = itemView.findViewById(R.id.tvyuan);
            container = itemView.findViewById(R.id.fl_parent);
        }
    }

    /**
     * Does nothing while no listener is set; the bean is read from items at tap time.
     */
    private void dispatchClick(int pos, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, pos, items.get(pos));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MaleViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).name);

        // Holders are recycled between highlighted and plain rows, so each branch sets colour,
        // size, boldness and background again.
        if (selectedIndex == position) {
            // Both branches hide the badge, so this adapter never shows it whatever the selection.
            holder.badge.setVisibility(View.GONE);
            holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            holder.nameView.setTextSize(15);
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_r16_ffc3a078));
        } else {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.nameView.setTextColor(Color.parseColor("#8E969C"));
            // setTextSize(float) uses sp, so the size follows the system font scale.
            holder.nameView.setTextSize(15);
            holder.nameView.getPaint().setFakeBoldText(false);
            holder.badge.setVisibility(View.GONE);
        }

        // Captures the bind-time position; this index stays accurate as long as every list change
        // is followed by a full rebind.
        holder.container.setOnClickListener(view -> dispatchClick(position, view));
    }

    @NonNull
    @Override
    public MaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rank_top, parent, false);

        return new MaleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
