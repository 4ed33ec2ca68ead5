/*
 * Renders a list of category names in which the row at selectedIndex is drawn highlighted and
 * every other row is drawn plain. Taps go to an optional listener along with the tapped row's
 * bean. The listener only reports the tap and does not move the highlight, so callers call
 * setSelectedIndex themselves. That method then rebinds every row, so the old and the new
 * highlight update together.
 */
package velnotor.tianzhilin.mumbi.ui.main.fenlei;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
public class RankTopFeMaleAdapter extends RecyclerView.Adapter<RankTopFeMaleAdapter.FemaleViewHolder> {

    public interface OnFemaleItemClickListener {
        void onItemClick(View view, int pos, CategoryListBean.MaleBean male);
    }

    public Context context;
    public List<CategoryListBean.MaleBean> items;
    public boolean isSix;
    /**
     * Starts at 0, so the first row is highlighted until a caller changes it; a value outside 0 to
     * size-1 highlights no row.
     */
    public int selectedIndex = 0;
    public OnFemaleItemClickListener clickListener;

    public RankTopFeMaleAdapter(Context context, List<CategoryListBean.MaleBean> items, boolean isSix) {
        this.context = context;
        this.items = items;
        this.isSix = isSix;
    }

    /**
     * A full refresh is used because both the previous and the new highlighted rows need rebinding
     * and the previous index is not kept.
     */
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
        notifyDataSetChanged();
    }

    public void setOnClick(OnFemaleItemClickListener click) {
        this.clickListener = click;
    }

    public class FemaleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public LinearLayout container;

        public FemaleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_category);
            container = itemView.findViewById(R.id.fl_parent);
        }
    }

    /**
     * Taps are ignored while no listener is set; the bean is read from items at tap time using the
     * index captured at bind.
     */
    private void dispatchClick(int pos, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(view, pos, items.get(pos));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FemaleViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).name);
        // Holders are recycled between selected and unselected rows, so each branch sets text
        // colour, size, padding, boldness and background again.
        if (selectedIndex == position) {
            holder.nameView.setTextColor(Color.parseColor("#FFFFFF"));
            // setTextSize(float) takes scaled pixels (sp), so the label size follows the user's
            // font scale.
            holder.nameView.setTextSize(15);
            // setPadding takes raw pixels, so this 6-pixel vertical inset looks smaller on denser
            // screens; the other branch resets it to 0.
            holder.nameView.setPadding(0, 6, 0, 6);
            holder.nameView.getPaint().setFakeBoldText(true);
            holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_r16_ffc3a078));
        } else {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            holder.nameView.setTextColor(Color.parseColor("#8E969C"));
            holder.nameView.setTextSize(15);
            holder.nameView.setPadding(0, 0, 0, 0);
            holder.nameView.getPaint().setFakeBoldText(false);
        }

        // Captures the bind-time position, which stays correct as long as list changes are
        // followed by a full rebind such as setSelectedIndex.
        holder.container.setOnClickListener(view -> dispatchClick(position, view));
    }

    @NonNull
    @Override
    public FemaleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_rank_top_female, parent, false);
        return new FemaleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
