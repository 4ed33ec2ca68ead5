/*
 * Binds CustomBookBean items into item_grid_4 cards and shows a descending score for each
 * position. The scores are made once, in the constructor: generateScores starts at 10.0, subtracts
 * a random drop for each item and stores each result. onBindViewHolder therefore only reads a
 * score by position, and a row keeps the same score across rebinds. Taps on a card go to an
 * optional Grid4ClickListener, which is read at tap time.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

//宫格4适配器
public class Grid4Adapter extends RecyclerView.Adapter<Grid4Adapter.Grid4ViewHolder> {
    public List<CustomBookBean> data;
    public Context context;
    public final Random random = new Random();
    /**
     * Sized from data at construction only, so binding a position at or past that count throws
     * IndexOutOfBoundsException. A null list throws NullPointerException in the constructor at
     * data.size().
     */
    public final List<Double> scores;
    
    public Grid4ClickListener clickListener;

    public Grid4Adapter(Context context, List<CustomBookBean> data) {
        this.context = context;
        this.data = data;
        // 预先生成所有数字
        this.scores = new ArrayList<>(data.size());
        generateScores(data.size());
    }

    public void setOnClick(Grid4ClickListener listener) {
        this.clickListener = listener;
    }

    public interface Grid4ClickListener {
        void onItemClick(View view, int position, CustomBookBean book);
    }

    @Override
    public Grid4ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_grid_4, parent, false);
        return new Grid4ViewHolder(v);
    }

    public final void generateScores(int size) {
        // Sizes of zero or less add nothing. Each call appends size new scores and restarts from
        // 10.0, so a second call does not continue the earlier sequence.
        if (size <= 0) return;
        
        // 从10开始递减
        double score = 10.0;
        
        for (int i = 0; i < size; i++) {
            // 每个数字都比前一个小0.1-0.3
            double drop = 0.1 + random.nextDouble() * 0.2;
            // Because every drop is under 0.3, no score can reach 0 before the 34th item. Because
            // every drop is at least 0.1, the clamp below holds scores at 0 from about the 100th
            // item on.
            score = score - drop;
            
            // 确保不会小于0
            score = Math.max(0, score);
            // Boxed as Double; onBindViewHolder unboxes it.
            scores.add(score);
        }
    }

    @Override
    public void onBindViewHolder(Grid4ViewHolder holder, int position) {
        ImageLoader.INSTANCE.load(context, data.get(position).getImg())
                .placeholder(R.drawable.image_cover_default)
                .error(R.drawable.image_cover_default)
                .centerCrop()
                .into(holder.cover);
        holder.title.setText(data.get(position).getTitle());
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, data.get(position));
                }
            }
        });
        holder.tag.setText(data.get(position).getTag());
        
        // 直接获取预先生成的数字
        double score = scores.get(position);
        // String.format uses the default locale, so the decimal separator can be a comma.
        holder.randomNum.setText(String.format("%.1f分", score));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Grid4ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, tag, randomNum;
        public NiceImageView cover;
        public ConstraintLayout parent;
        
        public Grid4ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_zaikan_title4);
            cover = itemView.findViewById(R.id.iv_zaikan_cover4);
            parent = itemView.findViewById(R.id.ll_parent4);
            tag = itemView.findViewById(R.id.tv_zaikan_tag4);
            randomNum = itemView.findViewById(R.id.tv_random_num4);
        }
    }
}
