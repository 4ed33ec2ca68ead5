/*
 * Turns the gap between a timestamp and now into a Chinese relative phrase. It picks the first
 * unit whose threshold the gap is under, truncates the count, and suffixes 前 for past or 后 for
 * future.
 */
package velnotor.tianzhilin.mumbi.utils;

public abstract class RelativeTimeUtils {
    public static final String formatTimeAgo(long millis) {
        long nowTime = System.currentTimeMillis();
        String front;
        String timeSlot;
        // Uses the absolute gap in seconds, so past and future share the same thresholds.
        float diffNum = Math.abs(nowTime - millis) / 1000.0f;
        // A timestamp equal to now counts as future and gets 后.
        front = (millis < nowTime) ? "前" : "后";
        if (diffNum < 60) {
            timeSlot = (int) (diffNum) + "秒";
        } else if (diffNum < 60 * 60) {
            timeSlot = (int) (diffNum / 60.0f) + "分钟";
        } else if (diffNum < 60 * 60 * 24) {
            timeSlot = (int) (diffNum / 3600.0f) + "小时";
        } else if (diffNum < 60 * 60 * 24 * 7) {
            timeSlot = (int) (diffNum / (3600.0f * 24)) + "天";
        } else if (diffNum < 2.628E06f) {
            timeSlot = (int) (diffNum / (3600.0f * 24 * 7)) + "周";
        } else if (diffNum < 3.1536E07f) {
            timeSlot = (int) (diffNum / 2.628E06f) + "月";
        } else {
            timeSlot = (int) (diffNum / 3.1536E07f) + "年";
        }
        // The unit comes before the direction, for example "3小时前".
        return timeSlot + front;
    }
}
