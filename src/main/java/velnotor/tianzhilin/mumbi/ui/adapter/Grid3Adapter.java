/*
 * Binds CustomBookBean items into item_grid_3 cards showing a cover, title, tag and a generated
 * score text, and forwards taps on a card to an optional Grid3ClickListener. The score is not
 * stored: formatRandomScore draws it from the adapter's own Random on every bind, in a band that
 * drops by one per position. The data and context come from the constructor, and the list is read
 * at both bind time and click time.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean;
import velnotor.tianzhilin.mumbi.ui.widget.NiceImageView;

import image.ImageLoader;

import java.util.List;
import java.util.Random;

//宫格3适配器
public class Grid3Adapter extends RecyclerView.Adapter<Grid3Adapter.Grid3ViewHolder> {
    /**
     * The list is held by reference, not copied.
     */
    public List<CustomBookBean> data;
    public Context context;
    /**
     * Created in the constructor and used here only by formatRandomScore. Because nextDouble
     * returns a value of at least 0 and below 1, each score is at least 9 minus the position and
     * below 9.9 minus the position. From position 10 on, the text turns negative: position 10
     * gives "-1.0" to "-0.1".
     */
    public Random random;

    /**
     * Read at tap time, so a listener set after binding still receives clicks; while it is null,
     * taps are ignored.
     */
    public Grid3ClickListener clickListener;

    public Grid3Adapter(Context context, List<CustomBookBean> data) {
        this.context = context;
        this.data = data;
        this.random = new Random();
    }

    public void setOnClick(Grid3ClickListener listener) {
        this.clickListener = listener;
    }

    public interface Grid3ClickListener {
        void onItemClick(View view, int position, CustomBookBean book);
    }

    @Override
    public Grid3ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and attachToRoot set to false, which leaves
        // attaching the view to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.item_grid_3, parent, false);
        return new Grid3ViewHolder(v);
    }

    // 生成格式化评分
    public final String formatRandomScore(int position) {
        // 基础分从9开始，每个递减1
        double baseScore = 9 - position * 1.0;
        
        // 生成当前层级的最大可能分数
        double maxScore = baseScore + 0.9;
        
        // 在当前层级范围内生成随机分数
        double score = baseScore + (random.nextDouble() * (maxScore - baseScore));
        
        // 格式化为保留一位小数
        return String.format("%.1f", score);
    }

    @Override
    public void onBindViewHolder(Grid3ViewHolder holder, int position) {
        ImageLoader.INSTANCE.load(context, data.get(position).getImg())
                .placeholder(R.drawable.image_cover_default)
                .error(R.drawable.image_cover_default)
                .centerCrop()
                .into(holder.cover);
        holder.title.setText(data.get(position).getTitle());
        // Captures the bound position; the item passed to the listener is read from data when the
        // tap happens.
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, data.get(position));
                }
            }
        });
        holder.tag.setText(data.get(position).getTag());
        
        // 设置格式化评分
        // The score band drops by 1 per position: position 0 gives 9.0–9.9, e.g. "9.4W", and
        // position 3 gives 6.0–6.9. A new value is drawn on each bind, so it changes on rebind.
        // String.format uses the default locale, so the decimal separator can be a comma.
        holder.randomNum.setText(formatRandomScore(position) + "W");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class Grid3ViewHolder extends RecyclerView.ViewHolder {

        public TextView title, tag, randomNum;
        public NiceImageView cover;
        public RelativeLayout parent;

        public Grid3ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.tv_zaikan_title);
            cover = itemView.findViewById(R.id.iv_zaikan_cover);
            parent = itemView.findViewById(R.id.ll_parent);
            tag = itemView.findViewById(R.id.tv_zaikan_tag);
            randomNum = itemView.findViewById(R.id.tv_random_num);
        }
    }
}
