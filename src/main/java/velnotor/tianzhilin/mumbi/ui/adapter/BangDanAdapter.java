/*
 * Binds a list of CustomBookBean rows into item_bangdan views for a RecyclerView. The holder looks
 * up its views once. onBindViewHolder fills the cover, title and author from the bean and puts a
 * freshly drawn random number into the description. The adapter has no constructor, so the caller
 * assigns data, activity and random directly before the list is laid out. The cover load is
 * skipped while the activity is finishing.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.app.Activity;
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
import java.util.Random;

//榜单适配器
public class BangDanAdapter extends RecyclerView.Adapter<BangDanAdapter.BangDanViewHolder> {
    /**
     * data and activity have no constructor, so they must be set before the first layout.
     */
    public List<CustomBookBean> data;
    public Activity activity;

    /**
     * Must be assigned before the first bind, since onBindViewHolder calls nextInt on it for every
     * row.
     */
    public Random random;//随机数生成器

    @Override
    public BangDanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bangdan, parent, false);
        return new BangDanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BangDanViewHolder holder, int position) {
        // When the activity is finishing no image request starts, so a recycled holder keeps
        // whatever cover it showed before.
        if (!activity.isFinishing()) {
            // Looks the bean up by holder.getAdapterPosition(), the holder's current adapter
            // position, rather than by the position argument.
            ImageLoader.INSTANCE.load(activity, data.get(holder.getAdapterPosition()).getImg())
                    .placeholder(R.drawable.image_cover_default)
                    .error(R.drawable.image_cover_default)
                    .centerCrop()
                    .into(holder.cover);
        }
        holder.title.setText(data.get(holder.getAdapterPosition()).getTitle());
        holder.author.setText(data.get(holder.getAdapterPosition()).getAuthor());
        
        // 生成10000-100000之间的随机数
        int randomNum = 10000 + random.nextInt(90001); // 90001是范围大小(100000-10000+1)
        // A new value is drawn on every bind, so a row shows a different number when it is
        // rebound; for example, a draw of 2500 shows "12500".
        holder.desc.setText(String.valueOf(randomNum));
        
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getItemClickListener(BangDanAdapter.this);
            }
        });
    }

    // 点击监听从未保存，始终返回 null
    public static OnItemClickListener getItemClickListener(BangDanAdapter bangDanAdapter) {
        return null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnClick(OnItemClickListener listener) {
    }

    public interface OnItemClickListener {
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; views are resolved
     * once here and reused on every bind.
     */
    public class BangDanViewHolder extends RecyclerView.ViewHolder {

        //一个item所对应的控件
        public TextView title, author, desc;
        public NiceImageView cover;
        public ConstraintLayout parent;

        public BangDanViewHolder(View itemView) {
            super(itemView);


            title = itemView.findViewById(R.id.tv_good_title);
            cover = itemView.findViewById(R.id.iv_good_cover);
            author = itemView.findViewById(R.id.tv_good_author);
            desc = itemView.findViewById(R.id.tv_good_desc);

            parent = itemView.findViewById(R.id.ll_parent);
        }
    }
}
