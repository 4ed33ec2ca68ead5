// Written by hand: no view-binding generator runs in this build. Same shape as generated code for activity_main.
package velnotor.tianzhilin.mumbi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.youth.banner.Banner;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.ui.widget.TitleBar;
import velnotor.tianzhilin.mumbi.ui.widget.text.VerticalScrollTextViewBooks;

/**
 * Binds activity_main's root LinearLayout and looks up each named child once, at construction, so
 * activity code reads fields instead of searching the tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final VerticalScrollTextViewBooks ticker;

  @NonNull
  public final Banner banner;

  @NonNull
  public final RecyclerView rvGrid2, rvGrid3, rvGrid4, rvBangDan, rvTuiJianSearch, rvTuiJianDialog,
      rvRankMale, rvRankFemale, rvFenLei, rvSubCategory;

  /**
   * Each lookup searches the root's tree by id, and an id that is absent from the inflated layout
   * yields null.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.titleBar = rootView.findViewById(R.id.title_bar);
    this.ticker = rootView.findViewById(R.id.ticker);
    this.banner = rootView.findViewById(R.id.banner);
    this.rvGrid2 = rootView.findViewById(R.id.rv_grid2);
    this.rvGrid3 = rootView.findViewById(R.id.rv_grid3);
    this.rvGrid4 = rootView.findViewById(R.id.rv_grid4);
    this.rvBangDan = rootView.findViewById(R.id.rv_bang_dan);
    this.rvTuiJianSearch = rootView.findViewById(R.id.rv_tui_jian_search);
    this.rvTuiJianDialog = rootView.findViewById(R.id.rv_tui_jian_dialog);
    this.rvRankMale = rootView.findViewById(R.id.rv_rank_male);
    this.rvRankFemale = rootView.findViewById(R.id.rv_rank_female);
    this.rvFenLei = rootView.findViewById(R.id.rv_fen_lei);
    this.rvSubCategory = rootView.findViewById(R.id.rv_sub_category);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the returned root is not attached to
    // anything yet and gets no parent layout params.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
