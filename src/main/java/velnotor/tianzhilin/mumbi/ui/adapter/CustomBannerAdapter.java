/*
 * Feeds a banner carousel with two kinds of slides: String items become text ads and
 * CustomBookBean items become cover images. getItemViewType picks type 1 for a String and 2 for
 * anything else. onCreateHolder turns type 1 into an AdViewHolder over banner_ad and any other
 * type into an ImageHolder over banner_image, and onBindView fills the holder according to its
 * class. Positions are resolved through the banner library's getRealData, so the view type follows
 * that library's position mapping.
 */
package velnotor.tianzhilin.mumbi.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import velnotor.tianzhilin.mumbi.R;
import velnotor.tianzhilin.mumbi.data.bean.CustomBookBean;
import velnotor.tianzhilin.mumbi.ui.holder.AdViewHolder;
import velnotor.tianzhilin.mumbi.ui.holder.ImageHolder;
import velnotor.tianzhilin.mumbi.utils.ResourceUtils;

import java.util.List;

public class CustomBannerAdapter extends BannerAdapter<Object, RecyclerView.ViewHolder> {
    public Context context;
    public CustomBannerAdapter(List mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, Object data, int position, int size) {
        // A null item leaves the holder as it was, with no content bound.
        if (data == null) {
            return;
        }
        
        if (holder instanceof AdViewHolder) {
            // 处理广告视图
            AdViewHolder adHolder = (AdViewHolder) holder;
            // 创建并设置广告视图内容
            TextView adView = new TextView(context);
            // The cast holds because only String items get view type 1, the only type that creates
            // an AdViewHolder. A new TextView is built on every bind, so the frame's old children
            // must be removed before the new one is added.
            adView.setText((String) data);  // 假设data是广告文本
            adView.setTextColor(Color.BLUE);
            adView.setTextSize(18);
            adView.setPadding(20, 20, 20, 20);
            adView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            adView.setGravity(Gravity.CENTER);  // 设置文本居中
            
            // 清空之前的视图并添加新的广告视图
            adHolder.frame.removeAllViews();
            adHolder.frame.addView(adView);
        } else if (holder instanceof ImageHolder) {
            // 处理图片视图
            if (data instanceof CustomBookBean) {
                // The asset path is built from the title: a title of "Night" asks
                // ResourceUtils.loadAssetBitmap for "img/Night.webp", and its result is handed to
                // Glide. An ImageHolder given anything other than a CustomBookBean gets no new
                // image.
                CustomBookBean book = (CustomBookBean) data;
                ImageHolder imageHolder = (ImageHolder) holder;
                // 从资源加载图片
                Glide.with(holder.itemView)
                        .load(ResourceUtils.loadAssetBitmap("img/" + book.getTitle() + ".webp", context))
                        .into(imageHolder.cover);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Type 1 is the ad type set in getItemViewType; every other value, including 2, builds an
        // image holder.
        if (viewType == 1) { // 广告视图类型
            return new AdViewHolder(BannerUtils.getView(parent, R.layout.banner_ad));
        } else { // 图片视图类型
            return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object data = getRealData(position);
        if (data instanceof String) {
            return 1; // 广告视图类型
        }
        return 2; // 图片视图类型
    }
}
