/*
 * Shows one string at a time from textList in a TextSwitcher and moves to the next one on a timer,
 * sliding the old line up and out and the new line in from below. The timer is the static
 * scrollHandler, which setTextStillTime builds. Message 0 advances position, shows the item and
 * posts itself again after the delay. Message 1 cancels the pending tick, and message 2 restarts
 * the chain with an immediate tick. Text style and maxLines are read only when makeView runs, so
 * they must be set before setAnimTime installs the factory. startScroll and stopScroll do nothing
 * until setTextStillTime has run.
 */
package velnotor.tianzhilin.mumbi.ui.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

public class VerticalScrollTextViewBooks extends TextSwitcher implements ViewSwitcher.ViewFactory{
    public ArrayList<String> textList;//需要加载的文字list
    public float textSize = 15;//文字大小 默认15
    public int padding = 5;//文字上下边距 默认5
    public int textColor = Color.BLACK;//字体颜色 默认black
    /**
     * Starts at -1 so that the first tick's increment shows item 0.
     */
    public int position = -1;//初始的listIndex
    public Context context;//上下文
    public int maxLines = 1;//文字的最大行数 默认1
    /**
     * Being static, one handler serves every instance, and each setTextStillTime call replaces it.
     * The handler reads textList and position of the instance that created it.
     */
    public static Handler scrollHandler;

    public VerticalScrollTextViewBooks(Context context) {
        this(context, null);
    }

    public VerticalScrollTextViewBooks(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();
    }

    public static int getPosition(VerticalScrollTextViewBooks view) {
        return view.position;
    }

    public static ItemClickListener getItemClickListener(VerticalScrollTextViewBooks view) {
        return null;
    }

    public static void setPosition(VerticalScrollTextViewBooks view, int position) {
        view.position = position;
    }

    public interface ItemClickListener{
    }

    public void setOnItemClickListener(ItemClickListener listener) {
    }

    /**
     * 设置文字样式
     * @param textSize
     * @param padding
     * @param textColor
     */
    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    /***
     * 开始滚动
     */
    public void startScroll() {
        if (scrollHandler != null)
            scrollHandler.sendEmptyMessage(2);
    }

    public int getPos() {
        // A negative position, before the first tick, counts as 0. The modulo maps the
        // ever-growing counter into range: position 7 with 3 items gives 1. The list must not be
        // empty, or the modulo throws ArithmeticException.
        return Math.max(position, 0) % textList.size();
    }

    public ArrayList<String> getTextList() {
        return this.textList;
    }

    /**
     * 停止滚动
     */
    public void stopScroll() {
        if (scrollHandler != null)
            scrollHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending ticks so the handler stops posting setText calls to a view that has left
        // the window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public View makeView() {
        // The switcher calls this to build its child views, so the style fields in effect at that
        // moment apply to both children.
        TextView t = new TextView(context);
        t.setGravity(Gravity.LEFT);
        t.setMaxLines(this.maxLines);
        t.setPadding(padding, padding, padding, padding);
        t.setTextColor(textColor);
        t.setTextSize(textSize);
        t.setClickable(true);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getItemClickListener(VerticalScrollTextViewBooks.this);
            }
        });
        return t;
    }

    /**
     * 动画效果
     * @param time
     */
    public void setAnimTime(long time) {
        // Installing the factory makes the switcher create its views now, so setTextStyle and
        // setMaxLines only take effect if called before this.
        this.setFactory(this);
        // time is both the duration in ms and the slide distance in pixels. With 300, text enters
        // from 300px below and leaves to 300px above, each over 300ms.
        Animation in = new TranslateAnimation(0, 0, time, 0);
        in.setDuration(time);
        in.setInterpolator(new AccelerateInterpolator());
        Animation out = new TranslateAnimation(0, 0, 0, -time);
        out.setDuration(time);
        out.setInterpolator(new AccelerateInterpolator());
        this.setInAnimation(in);
        this.setOutAnimation(out);
    }

    /**
     * 设置最大显示的行数
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    /**
     * 数据集合
     * @param textList
     */
    public void setTextList(List<String> textList) {
        // Copies into the existing list, which the handler reads, and resets position so the next
        // tick shows item 0.
        this.textList.clear();
        this.textList.addAll(textList);
        position = -1;
    }

    /**
     * 设置滚动的时间间隔
     * @param time
     */
    public void setTextStillTime(final long time) {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the UI thread.
        scrollHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        if (textList.size() > 0) {
                            // Increment then modulo, so with 3 items positions 0, 1, 2, 3 show
                            // items 0, 1, 2, 0.
                            position++;
                            setText(textList.get(position % textList.size()));
                        }
                        // Reposts even when the list is empty, so scrolling picks up once items
                        // are set.
                        getScrollHandler().sendEmptyMessageDelayed(0, time);
                        break;
                    case 1:
                        getScrollHandler().removeMessages(0);
                        break;
                    // Starts with an immediate tick, dropping a tick chain that already runs.
                    case 2:
                        getScrollHandler().removeMessages(0);
                        getScrollHandler().sendEmptyMessageDelayed(0, 0);
                        break;
                }
            }
        };
    }

    public static Handler getScrollHandler() {
        return scrollHandler;
    }
}
