/*
 * Lists SearchBook results inside a refreshable RecyclerView adapter, showing a cover, name and
 * author per row, plus a kind label and an intro when they are present. The book list is replaced
 * or emptied through updateData or clear, each followed by a full refresh, and getContentCount
 * reports its size to the base class. The activity is held weakly and is read on each bind for dp
 * conversion and image loading. Taps on a row's content area go to an optional
 * BaseItemClickListener with the bind-time position.
 */
package velnotor.tianzhilin.mumbi.ui.main.fenlei;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.base.BaseListAdapter;
import velnotor.tianzhilin.mumbi.data.bean.BookKindBean;
import velnotor.tianzhilin.mumbi.data.entities.SearchBook;
import velnotor.tianzhilin.mumbi.help.other.StringUtils;
import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;
import velnotor.tianzhilin.mumbi.ui.widget.recycler.refresh.RefreshRecyclerViewAdapter;
import velnotor.tianzhilin.mumbi.utils.ResourceUtils;

import image.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RefreshRecyclerViewAdapter {
  /**
   * Held weakly so the adapter does not keep the activity alive; binds and CLEAR read it through
   * get().
   */
  public WeakReference<Activity> activityRef;

  /**
   * Starts as an empty ArrayList. ADD swaps in the caller's list by reference, so a later CLEAR or
   * clear() empties that same list the caller passed.
   */
  public List<SearchBook> books;

  public boolean isVisible = true;

  public BaseListAdapter.BaseItemClickListener itemClickListener;

  public class SubCategoryViewHolder extends RecyclerView.ViewHolder {

    public ViewGroup contentLayout;
    public NiceImageView cover;
    public TextView nameView, authorView, kindView, introView;

    public SubCategoryViewHolder(View view) {
      super(view);
      contentLayout = view.findViewById(R.id.fl_content);
      cover = view.findViewById(R.id.iv_cover);
      nameView = view.findViewById(R.id.tv_name);
      authorView = view.findViewById(R.id.tv_author);
      kindView = view.findViewById(R.id.tv_kind);
      introView = view.findViewById(R.id.tv_introduce);
    }
  }

  public enum DataAction {
    ADD, CLEAR
  }

  /**
   * Synchronized on this adapter, so two updateData calls run one at a time; clear() and the binds
   * take no lock.
   */
  public synchronized void updateData(DataAction action, List<SearchBook> books) {
    switch (action) {
      case ADD:
        // ADD replaces rather than appends: with [x] shown, passing [a, b] leaves exactly [a, b].
        this.books = books;
        this.notifyDataSetChanged();
        break;
      case CLEAR:
        // CLEAR on an already empty list does nothing, not even a refresh.
        if (!this.books.isEmpty()) {
          try {
            // Asks Glide's request manager for the activity to shut down its image requests; any
            // exception it throws is swallowed so the list is still cleared.
            Glide.with(activityRef.get()).onDestroy();
          } catch (Exception exception) {

          }
          this.books.clear();
          this.notifyDataSetChanged();
        }
        break;
    }
  }

  public SubCategoryAdapter(Activity activity) {
    super(true);
    activityRef = new WeakReference<>(activity);
    this.books = new ArrayList<>();
  }

  /**
   * The base adapter sizes its content section from this count, so it must match books after every
   * change.
   */
  @Override public int getContentCount() {
    return this.books.size();
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    SearchBook book = books.get(position);
    Activity activity = activityRef.get();
    SubCategoryViewHolder viewholder = (SubCategoryViewHolder) holder;

    // All rows get 13dp on the left and 15dp on the right. The first row gets 15dp top and 10dp
    // bottom, the last row 10dp top and 10dp bottom, and the others 10dp top and 15dp bottom. A
    // single-item list takes the first-row branch.
    if (position == 0) {
      viewholder.itemView.setPadding(ResourceUtils.dpToPxContext(activity, START_PADDING_DP), ResourceUtils.dpToPxContext(activity, 15.0d),
          ResourceUtils.dpToPxContext(activity, 15.0d), ResourceUtils.dpToPxContext(activity, 10.0d));
    } else if (position == getContentCount() - 1) {
      viewholder.itemView.setPadding(ResourceUtils.dpToPxContext(activity, START_PADDING_DP), ResourceUtils.dpToPxContext(activity, 10.0d),
          ResourceUtils.dpToPxContext(activity, 15.0d), ResourceUtils.dpToPxContext(activity, 10.0d));
    } else {

      viewholder.itemView.setPadding(ResourceUtils.dpToPxContext(activity, START_PADDING_DP), ResourceUtils.dpToPxContext(activity, 10.0d),
          ResourceUtils.dpToPxContext(activity, 15.0d), ResourceUtils.dpToPxContext(activity, 15.0d));
    }

    // The captured position is passed on unchanged, so it is only accurate until the list changes
    // without a full refresh.
    viewholder.contentLayout.setOnClickListener(view -> dispatchClick(position, view));

    // No load is started for a finishing activity, so a recycled cover keeps its previous image.
    if (!activity.isFinishing())
      ImageLoader.INSTANCE.load(activity, book.getCoverUrl())
          .placeholder(R.drawable.image_cover_default)
          .error(R.drawable.image_cover_default)
          .into(viewholder.cover);

    viewholder.nameView.setText(book.getName());
    viewholder.authorView.setText(book.getAuthor());

    // The kind text is shown with square brackets stripped, so "[x]" is displayed as "x", and the
    // label is hidden when StringUtils.isTrimEmpty reports it empty.
    BookKindBean kindBean = new BookKindBean(book.getKind());
    if (!StringUtils.isTrimEmpty(kindBean.getKind())) {
      viewholder.kindView.setVisibility(View.VISIBLE);
      viewholder.kindView.setText(kindBean.getKind().replace("[", "").replace("]", ""));
    } else {
      viewholder.kindView.setVisibility(View.GONE);
    }
    // The intro is HTML-formatted and then trimmed; when it is empty by isTrimEmpty the view is
    // hidden, so recycled rows do not show stale text.
    if (!StringUtils.isTrimEmpty(book.getIntro())) {
      viewholder.introView.setText(StringUtils.formatHtml(book.getIntro()).trim());
      viewholder.introView.setVisibility(View.VISIBLE);
    } else {
      viewholder.introView.setVisibility(View.GONE);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the parent's context, so creating a row does not depend on the weakly held
    // activity.
    return new SubCategoryViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_fenlei_child, parent, false));
  }

  /**
   * Unlike CLEAR, this empties and refreshes even when the list is already empty, and skips the
   * Glide step.
   */
  public void clear() {
    this.books.clear();
    notifyDataSetChanged();
  }

  public void setItemClickListener(BaseListAdapter.BaseItemClickListener listener) {
    this.itemClickListener = listener;
  }

  /**
   * Every content row uses the same view type, 0, so one holder class serves all positions.
   */
  @Override public int getContentViewType(int position) {
    return 0;
  }

  // left padding of every item, in dp
  static final float START_PADDING_DP = 13.0F;

  /**
   * index is the position captured at bind; taps are dropped while no listener is set.
   */
  public final void dispatchClick(int index, View view) {
    if (itemClickListener != null) {
      itemClickListener.onItemClick(view, index);
    }
  }

  /**
   * Same setup as the single-argument constructor, but also stores the given isVisible flag.
   */
  public SubCategoryAdapter(Activity activity, boolean isVisible) {
    super(true);
    this.activityRef = new WeakReference<>(activity);
    this.isVisible = isVisible;
    this.books = new ArrayList<>();
  }
}
