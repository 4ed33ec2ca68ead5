/*
 * A RecyclerView adapter base that forwards the count, the view type, holder creation and binding
 * straight to abstract content methods. Rows therefore map one to one onto content positions, with
 * no header or footer rows and no position offset.
 */
package velnotor.tianzhilin.mumbi.ui.widget.recycler.refresh;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands the list's rows on to the content methods of its subclass.
 */
public abstract class RefreshRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RefreshRecyclerViewAdapter(Boolean needLoadMore) {
    }

    public abstract int getContentCount();

    public abstract int getContentViewType(int position);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        return getContentCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getContentViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindContentViewHolder(holder, position);
    }
}
