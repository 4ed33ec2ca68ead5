/*
 * Describes a horizontal span of a text line, with settable start and end x positions, canvas
 * drawing and hit testing for isTouch.
 */
package velnotor.tianzhilin.mumbi.ui.book.read.page.entities.column;

import android.graphics.Canvas;

import velnotor.tianzhilin.mumbi.ui.book.read.page.ContentTextView;
import velnotor.tianzhilin.mumbi.ui.book.read.page.entities.TextLine;

public interface PageColumn {

    float getStart();

    float getEnd();

    void setStart(float start);

    void setEnd(float end);

    void draw(ContentTextView contentTextView, Canvas canvas);

    void setTextLine(TextLine textLine);

    boolean isTouch(float x);

    abstract class ColumnHelper {
        /**
         * Both bounds are strict: with start 10 and end 20, an x of 10 or 20 is outside and only
         * 10 < x < 20 counts.
         */
        public static boolean isInside(PageColumn column, float x) {
            return x > column.getStart() && x < column.getEnd();
        }
    }

}
