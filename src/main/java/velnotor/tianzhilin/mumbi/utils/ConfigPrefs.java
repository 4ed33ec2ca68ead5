/*
 * Persists app, reader, device and ad-placement settings in Android SharedPreferences, spread over
 * five private files named "system_config", "app", "ad_config", "device" and "ssp_config". Every
 * method takes a Context and opens its file by name. It then either writes one value and calls
 * apply(), or reads one value with a built-in default for a key that was never written. The class
 * keeps no state of its own, so a setter and a getter are linked only by a shared file name and
 * key, and a reader must use exactly the file, key and value type its writer used. A few methods
 * do more: they measure the time since a stored ad timestamp, or roll day markers over at local
 * midnight using Calendar.
 */
package velnotor.tianzhilin.mumbi.utils;

import android.content.Context;
import android.content.SharedPreferences;

import velnotor.tianzhilin.mumbi.App;

import java.util.Calendar;
import java.util.Set;

/**
 * Declared abstract and holding only static methods, so it is used through static calls alone.
 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
 * getter called right after a setter in the same process already sees the new value.
 */
public abstract class ConfigPrefs {

    /**
     * Stores the flag under "male_like" in "system_config", where getMaleLike reads it back.
     */
    public static void setMaleLike(Context context, boolean like) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("male_like", like);
        editor.apply();
    }

    /**
     * Returns true when "male_like" has never been written, so a fresh install acts as if the flag
     * were set until setMaleLike(context, false) runs.
     */
    public static boolean getMaleLike(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("male_like", true);
    }

    /**
     * Writes the string under "url" in "system_config", replacing any earlier value under that
     * key.
     */
    public static void setUrl(Context context, String url) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("url", url);
        editor.apply();
    }

    /**
     * Writes the string under "sign" in "system_config", overwriting the previous value.
     */
    public static void setSign(Context context, String sign) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sign", sign);
        editor.apply();
    }

    /**
     * The key is "use_time" followed by App's getTimeKeySuffix(), which is looked up again on
     * every call. The stored value therefore belongs to whatever suffix is current when it is
     * written, and this call needs App.Companion.getInstance() to be reachable.
     */
    public static void setUseTime(Context context, long useTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("use_time" + App.Companion.getInstance().getTimeKeySuffix(), useTime);
        editor.apply();
    }

    /**
     * Reads with the suffix that is current now. If that suffix differs from the one used when the
     * value was written, the lookup hits another key and returns the default 0. For example, a
     * value written under suffix A and read under suffix B gives 0, while the A value stays in the
     * file untouched.
     */
    public static long getUseTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("use_time" + App.Companion.getInstance().getTimeKeySuffix(), 0);
    }

    /**
     * today_times lives in the "app" file, not in "system_config" where the read-time values are
     * kept, so getTodayTimes must open "app" too.
     */
    public static void setTodayTimes(Context context, long todayTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("today_times", todayTimes);
        editor.apply();
    }

    /**
     * Returns 0 until setTodayTimes has run. Nothing in this method resets the count at a day
     * boundary, so a new day starts at zero only when 0 is written through the setter.
     */
    public static long getTodayTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("today_times", 0);
    }

    /**
     * Stores "today_read_time" as a long in "system_config", kept exactly as given, with no unit
     * conversion or day check.
     */
    public static void setTodayReadTime(Context context, long todayReadTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("today_read_time", todayReadTime);
        editor.apply();
    }

    /**
     * Returns 0 when "today_read_time" has never been written.
     */
    public static long getTodayReadTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("today_read_time", 0);
    }

    /**
     * "read_time" is a separate key from "today_read_time", so writing one leaves the other
     * unchanged.
     */
    public static void setReadTime(Context context, long readTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("read_time", readTime);
        editor.apply();
    }

    /**
     * Returns 0 when "read_time" has never been written.
     */
    public static long getReadTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("read_time", 0);
    }

    /**
     * Stores "out_time" as a long in "system_config".
     */
    public static void setOutTime(Context context, long outTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("out_time", outTime);
        editor.apply();
    }

    /**
     * Returns 0 when "out_time" has never been written, so a 0 here means no time was recorded,
     * not a real timestamp.
     */
    public static long getOutTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("out_time", 0);
    }

    /**
     * The value is stored as a String, not a number, so any parsing is left to the caller. When
     * the key is unset, the text "600000" is returned, which Long.parseLong turns into 600000.
     */
    public static String getMinInterval(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getString("min_interval", "600000");
    }

    /**
     * Accepts any string. Nothing checks that it is numeric before saving, so a bad value only
     * shows up where a caller parses what getMinInterval returns.
     */
    public static void setMinInterval(Context context, String minInterval) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("min_interval", minInterval);
        edit.apply();
    }


    /**
     * Stores "insert_interval" as a String in "system_config", next to "min_interval", and
     * likewise unchecked.
     */
    public static void setInsertInterval(Context context, String insertInterval) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("insert_interval", insertInterval);
        edit.apply();
    }

    /**
     * guide_count is kept in "app", while the guide click counters further down are kept in
     * "ad_config". Reading it requires getInt on "app".
     */
    public static void setGuideCount(Context context, int count) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("guide_count", count);
        editor.apply();
    }

    /**
     * Stores "guide_limit_count" as an int in "app", beside guide_count.
     */
    public static void setGuideLimitCount(Context context, int limitCount) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("guide_limit_count", limitCount);
        editor.apply();
    }

    /**
     * Writes "insert_times" in "ad_config". The booklist, fen_lei and jing_xuan variants below are
     * separate keys in the same file and do not affect this one.
     */
    public static void setInsertTimes(Context context, int insertTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("insert_times", insertTimes);
        edit.apply();

    }

    /**
     * Saves the whole set under "download_url" in the "device" file. It replaces any earlier set
     * and does not merge with it.
     */
    public static void setDownloadUrls(Context context, Set<String> downloadUrls) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putStringSet("download_url", downloadUrls);
        edit.apply();
    }


    /**
     * Writes the int under "insert_booklist_times" in "ad_config".
     */
    public static void setInsertBooklistTimes(Context context, int insertTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("insert_booklist_times", insertTimes);
        edit.apply();
    }

    /**
     * Writes the int under "insert_fen_lei_times" in "ad_config".
     */
    public static void setInsertFenLeiTimes(Context context, int insertTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("insert_fen_lei_times", insertTimes);
        edit.apply();
    }

    /**
     * Writes the int under "insert_jing_xuan_times" in "ad_config".
     */
    public static void setInsertJingXuanTimes(Context context, int insertTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("insert_jing_xuan_times", insertTimes);
        edit.apply();
    }

    /**
     * Stores a long under "force_diff" in "system_config", replacing the built-in default that
     * getForceDiff would otherwise return.
     */
    public static void setForceDiff(Context context, long diff) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("force_diff", diff);
        editor.apply();
    }


    /**
     * The default 30 * 60 * 1000 is worked out in int arithmetic as 1,800,000 and widened to long.
     * It fits well inside int range, so nothing overflows.
     */
    public static long getForceDiff(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("force_diff", 30 * 60 * 1000);
    }


    /**
     * Stores "show_update" in "app".
     */
    public static void setShowUpdate(Context context, boolean showUpdate) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_update", showUpdate);
        editor.apply();
    }

    /**
     * Returns true until setShowUpdate(context, false) has been written.
     */
    public static boolean getShowUpdate(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("show_update", true);
    }

    /**
     * Stores "show_tuijian" in "app". It is independent of show_update.
     */
    public static void setShowTuijian(Context context, boolean showTuijian) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_tuijian", showTuijian);
        editor.apply();
    }

    /**
     * The three keys "AD_KS", "AD_GDT" and "AD_TAKU" sit side by side in "ad_config" and, unlike
     * the lower-case keys elsewhere, are upper case. Readers must match that case exactly.
     */
    public static void setAdKs(Context context, int ks) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AD_KS", ks);
        editor.apply();
    }

    /**
     * Writes the int under "AD_GDT" in "ad_config".
     */
    public static void setAdGdt(Context context, int gdt) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AD_GDT", gdt);
        editor.apply();
    }


    /**
     * Writes the int under "AD_TAKU" in "ad_config".
     */
    public static void setAdTaku(Context context, int taku) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("AD_TAKU", taku);
        editor.apply();
    }


    //点击按钮数量
    public static void setGuideClick(Context context, int clickCount) {
        // Stores the count under "guide_click" in "ad_config", where getGuideClick reads it back.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("guide_click", clickCount);
        editor.apply();
    }

    //点击按钮数量
    public static int getGuideClick(Context context) {
        // Falls back to 5 when "guide_click" has never been written, so callers see 5 before any
        // value is saved.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("guide_click", 5);
    }

    /**
     * The ad_reward* and ad_inter* keys mix lower and upper case, as in "ad_rewardtodayTimes".
     * Each getter below uses the identical string, and any new reader must do the same.
     */
    public static void setAdRewardTodayTimes(Context context, int adTodayTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad_rewardtodayTimes", adTodayTimes);
        editor.apply();
    }

    /**
     * Defaults to 1, not 0, when unset. The matching inter value, getAdInterTodayTimes, defaults
     * to 0.
     */
    public static int getAdRewardTodayTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_rewardtodayTimes", 1);
    }

    /**
     * Writes the int under "ad_rewardshowcounts" in "ad_config".
     */
    public static void setAdRewardShowCounts(Context context, int showCounts) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad_rewardshowcounts", showCounts);
        editor.apply();
    }

    /**
     * Defaults to 13 when unset. The inter counterpart defaults to 5.
     */
    public static int getAdRewardShowCounts(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_rewardshowcounts", 13);
    }

    /**
     * Writes the int under "ad_rewardshowgap" in "ad_config".
     */
    public static void setAdRewardShowGap(Context context, int showGap) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad_rewardshowgap", showGap);
        editor.apply();
    }

    /**
     * Defaults to 0 when unset.
     */
    public static int getAdRewardShowGap(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_rewardshowgap", 0);
    }

    /**
     * Writes the int under "ad_intertodayTimes" in "ad_config".
     */
    public static void setAdInterTodayTimes(Context context, int adTodayTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad_intertodayTimes", adTodayTimes);
        editor.apply();
    }

    /**
     * Defaults to 0 when unset, unlike the reward counterpart's 1.
     */
    public static int getAdInterTodayTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_intertodayTimes", 0);
    }

    /**
     * Writes the int under "ad_intershowcounts" in "ad_config".
     */
    public static void setAdInterShowCounts(Context context, int showCounts) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad_intershowcounts", showCounts);
        editor.apply();
    }

    /**
     * Defaults to 5 when unset.
     */
    public static int getAdInterShowCounts(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_intershowcounts", 5);
    }

    /**
     * Writes the int under "ad_intershowgap" in "ad_config".
     */
    public static void setAdInterShowGap(Context context, int showGap) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad_intershowgap", showGap);
        editor.apply();
    }

    /**
     * Defaults to 0 when unset.
     */
    public static int getAdInterShowGap(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_intershowgap", 0);
    }


    /**
     * Stores a long under "drainage_version" in "app".
     */
    public static void setDrainageVersion(Context context, long version) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("drainage_version", version);
        editor.apply();
    }

    /**
     * Writes "drainage_open". getDrainageOpen returns false until this stores true.
     */
    public static void setDrainageOpen(Context context, boolean open) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("drainage_open", open);
        editor.apply();
    }

    /**
     * "sms_open" shares the "app" file with the drainage flags but is an independent key.
     */
    public static void setSmsOpen(Context context, boolean open) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sms_open", open);
        editor.apply();
    }

    /**
     * Returns false when "drainage_open" has never been written.
     */
    public static boolean getDrainageOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("drainage_open", false);
    }

    /**
     * "drainage_open_times" is stored as a long, while "open_times" is stored as an int.
     * SharedPreferences throws ClassCastException when a key is read with a getter of a different
     * type, so each key must keep its type.
     */
    public static void setDrainageOpenTimes(Context context, long times) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("drainage_open_times", times);
        editor.apply();
    }

    /**
     * Defaults to 1, not 0, when unset.
     */
    public static long getDrainageOpenTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("drainage_open_times", 1);
    }

    /**
     * Stored with putInt, so it must be read with getInt, as getOpenTimes does. Reading it with
     * getLong would throw ClassCastException.
     */
    public static void setOpenTimes(Context context, int openTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("open_times", openTimes);
        editor.apply();
    }

    /**
     * Defaults to 1 when unset.
     */
    public static int getOpenTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("open_times", 1);
    }

    /**
     * Stores "config_uuid" in "device", the same file as the download set and the banner
     * positions.
     */
    public static void setConfigUuid(Context context, String uuid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("config_uuid", uuid);
        editor.apply();
    }

    /**
     * Returns an empty string rather than null when unset, so an isEmpty() check covers the
     * missing case.
     */
    public static String getConfigUuid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        return sharedPreferences.getString("config_uuid", "");
    }

    /**
     * Stores "first_open_ad_new" in "ad_config".
     */
    public static void setFirstOpenAdNew(Context context, boolean firstOpenAdNew) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_open_ad_new", firstOpenAdNew);
        editor.apply();
    }

    /**
     * Writes "open_ad". getOpenAd returns false until this stores true.
     */
    public static void setOpenAd(Context context, boolean openAd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open_ad", openAd);
        editor.apply();
    }

    /**
     * Returns false when "open_ad" has never been written.
     */
    public static boolean getOpenAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("open_ad", false);
    }

    /**
     * Stores the int under "ad1_guide_probability". As with every probability setter here, any int
     * is saved as given, with no range check.
     */
    public static void setAd1GuideProbability(Context context, int guideProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad1_guide_probability", guideProbability);
        editor.apply();
    }

    /**
     * Writes "open_guide_ad" in "ad_config".
     */
    public static void setOpenGuideAd(Context context, boolean openAd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open_guide_ad", openAd);
        editor.apply();
    }

    /**
     * Defaults to true, unlike open_ad and open_insert_page_ad, which default to false.
     */
    public static boolean getOpenGuideAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("open_guide_ad", true);
    }

    /**
     * Writes "ad1_insert_probability". The bd, csj and smo insert setters that follow use their
     * own keys in the same file.
     */
    public static void setAd1InsertProbability(Context context, int insertProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ad1_insert_probability", insertProbability);
        editor.apply();
    }
    /**
     * Writes the int under "bd_insert_probability" in "ad_config".
     */
    public static void setBdInsertProbability(Context context, int insertProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("bd_insert_probability", insertProbability);
        editor.apply();
    }
    /**
     * Writes the int under "csj_insert_probability" in "ad_config".
     */
    public static void setCsjInsertProbability(Context context, int insertProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("csj_insert_probability", insertProbability);
        editor.apply();
    }
    /**
     * Writes the int under "smo_insert_probability" in "ad_config".
     */
    public static void setSmoInsertProbability(Context context, int insertProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("smo_insert_probability", insertProbability);
        editor.apply();
    }
    /**
     * Writes "open_insert_ad", which is a different key from "open_insert_page_ad", the key
     * getOpenInsertPageAd reads.
     */
    public static void setOpenInsertAd(Context context, boolean insertAd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open_insert_ad", insertAd);
        editor.apply();
    }
    /**
     * Reads "open_insert_page_ad" with a default of false. Only setOpenInsertPageAd changes what
     * it returns, and setOpenInsertAd has no effect on it.
     */
    public static boolean getOpenInsertPageAd(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("open_insert_page_ad", false);
    }
    /**
     * Writes "open_insert_page_ad", the key that getOpenInsertPageAd reads.
     */
    public static void setOpenInsertPageAd(Context context, boolean insertAd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open_insert_page_ad", insertAd);
        editor.apply();
    }

    /**
     * The own_* settings are two probability ints and several strings, all in "ad_config". Each is
     * saved under its own key and none is validated.
     */
    public static void setOwnPageProbability(Context context, int ownPageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("own_page_probability", ownPageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "own_guide_probability" in "ad_config".
     */
    public static void setOwnGuideProbability(Context context, int ownGuideProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("own_guide_probability", ownGuideProbability);
        editor.apply();
    }
    /**
     * Stores the title string under "own_page_title".
     */
    public static void setOwnPageTitle(Context context, String ownPageTitle) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("own_page_title", ownPageTitle);
        editor.apply();
    }
    /**
     * Stores the description string under "own_page_desc".
     */
    public static void setOwnPageDesc(Context context, String ownPageDesc) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("own_page_desc", ownPageDesc);
        editor.apply();
    }
    /**
     * Stores the image URL string as given under "own_page_image_url". It is not parsed or
     * checked.
     */
    public static void setOwnPageImageUrl(Context context, String ownPageImageUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("own_page_image_url", ownPageImageUrl);
        editor.apply();
    }
    /**
     * Stores the jump URL string under "own_page_jump_url".
     */
    public static void setOwnPageJumpUrl(Context context, String ownPageJumpUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("own_page_jump_url", ownPageJumpUrl);
        editor.apply();
    }
    /**
     * Stores the guide jump URL under "own_guide_jump_url", kept apart from the page jump URL.
     */
    public static void setOwnGuideJumpUrl(Context context, String ownGuideJumpUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("own_guide_jump_url", ownGuideJumpUrl);
        editor.apply();
    }
    /**
     * Stores the guide image URL under "own_guide_image_url".
     */
    public static void setOwnGuideImageUrl(Context context, String ownGuideImageUrl) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("own_guide_image_url", ownGuideImageUrl);
        editor.apply();
    }

    /**
     * Writes "open_page_ad" in "ad_config".
     */
    public static void setOpenPageAd(Context context, boolean pageAd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open_page_ad", pageAd);
        editor.apply();
    }

    /**
     * Writes "open_page_banner_ad". It is independent of "open_page_ad".
     */
    public static void setOpenPageBannerAd(Context context, boolean pageBannerAd) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("open_page_banner_ad", pageBannerAd);
        editor.apply();
    }

    /**
     * The probability setters from here on form a grid of the prefixes ks, bd, csj and smo against
     * banner, guide, insert, page and small_page. Each writes the key
     * "<prefix>_<slot>_probability" as an int in "ad_config".
     */
    public static void setKsBannerProbability(Context context, int bannerProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ks_banner_probability", bannerProbability);
        editor.apply();
    }

    /**
     * Writes the int under "ks_guide_probability".
     */
    public static void setKsGuideProbability(Context context, int guideProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ks_guide_probability", guideProbability);
        editor.apply();
    }

    /**
     * Writes the int under "ks_insert_probability".
     */
    public static void setKsInsertProbability(Context context, int insertProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ks_insert_probability", insertProbability);
        editor.apply();
    }

    /**
     * Writes the int under "ks_page_probability".
     */
    public static void setKsPageProbability(Context context, int pageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ks_page_probability", pageProbability);
        editor.apply();
    }

    /**
     * Writes the int under "ks_small_page_probability", kept separate from "ks_page_probability".
     */
    public static void setKsSmallPageProbability(Context context, int smallPageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ks_small_page_probability", smallPageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "bd_page_probability".
     */
    public static void setBdPageProbability(Context context, int pageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("bd_page_probability", pageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "bd_banner_probability".
     */
    public static void setBdBannerProbability(Context context, int bannerProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("bd_banner_probability", bannerProbability);
        editor.apply();
    }
    /**
     * Writes the int under "bd_guide_probability".
     */
    public static void setBdGuideProbability(Context context, int guideProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("bd_guide_probability", guideProbability);
        editor.apply();
    }
    /**
     * Writes the int under "bd_small_page_probability".
     */
    public static void setBdSmallPageProbability(Context context, int smallPageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("bd_small_page_probability", smallPageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "csj_page_probability".
     */
    public static void setCsjPageProbability(Context context, int pageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("csj_page_probability", pageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "csj_banner_probability".
     */
    public static void setCsjBannerProbability(Context context, int bannerProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("csj_banner_probability", bannerProbability);
        editor.apply();
    }
    /**
     * Writes the int under "csj_small_page_probability".
     */
    public static void setCsjSmallPageProbability(Context context, int smallPageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("csj_small_page_probability", smallPageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "csj_guide_probability".
     */
    public static void setCsjGuideProbability(Context context, int guideProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("csj_guide_probability", guideProbability);
        editor.apply();
    }

    /**
     * Writes the int under "smo_page_probability".
     */
    public static void setSmoPageProbability(Context context, int pageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("smo_page_probability", pageProbability);
        editor.apply();
    }
    /**
     * Writes the int under "smo_banner_probability".
     */
    public static void setSmoBannerProbability(Context context, int bannerProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("smo_banner_probability", bannerProbability);
        editor.apply();
    }
    /**
     * Writes the int under "smo_guide_probability".
     */
    public static void setSmoGuideProbability(Context context, int guideProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("smo_guide_probability", guideProbability);
        editor.apply();
    }
    /**
     * Writes the int under "smo_small_page_probability".
     */
    public static void setSmoSmallPageProbability(Context context, int smallPageProbability) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("smo_small_page_probability", smallPageProbability);
        editor.apply();
    }

    /**
     * Switches to the "ssp_config" file. The guide click centre and width and the two config_area
     * values live there, not in "ad_config".
     */
    public static void setGuideClickCenter(Context context, int clickCenter) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ssp_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("guide_click_center", clickCenter);
        editor.apply();
    }

    /**
     * The key written is spelled "guide_click_with", and any reader must use that exact spelling.
     */
    public static void setGuideClickWidth(Context context, int clickWidth) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ssp_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("guide_click_with", clickWidth);
        editor.apply();
    }
    /**
     * Writes the int under "config_area_b" in "ssp_config".
     */
    public static void setConfigAreaB(Context context, int configAreaB) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ssp_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("config_area_b", configAreaB);
        editor.apply();
    }
    /**
     * Writes the int under "config_area_t" in "ssp_config".
     */
    public static void setConfigAreaT(Context context, int configAreaT) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ssp_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("config_area_t", configAreaT);
        editor.apply();
    }

    /**
     * "all_guide_click" is a separate key from "guide_click", although both are in "ad_config".
     */
    public static void setAllGuideClick(Context context, int clickTimes) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("all_guide_click", clickTimes);
        editor.apply();
    }

    /**
     * Defaults to 100 when unset.
     */
    public static int getAllGuideClick(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("all_guide_click", 100);
    }


    /**
     * Stores the string under "banner_female_pos" in "device".
     */
    public static void setBannerFemalePos(Context context, String bannerFemalePos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("banner_female_pos", bannerFemalePos);
        editor.apply();
    }

    /**
     * Stores the string under "banner_male_pos" in "device", next to the female position.
     */
    public static void setBannerMalePos(Context context, String bannerMalePos) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("banner_male_pos", bannerMalePos);
        editor.apply();
    }

    // 获取距离上次展示插屏广告的时间
    public static long getTimeSinceLastInterAd(Context context) {
        // Reads the timestamp that resetInterAdShowTime maintains under "last_show_time_inter".
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        long lastShowTime = sharedPreferences.getLong("last_show_time_inter", 15);

        // A stored 0 is what resetInterAdShowTime writes at a day change. Here it yields 0 instead
        // of the full time since the epoch.
        if (lastShowTime == 0) {
            return 0; // 如果还没有展示过，返回0
        }

        // Returns the elapsed milliseconds. For example, a stored 1,000,000 and a current
        // 1,060,000 give 60,000. If the clock has been set back before the stored time, the result
        // is negative.
        long currentTime = System.currentTimeMillis();
        return currentTime - lastShowTime;
    }

    // 获取距离上次展示激励广告的时间
    public static long getTimeSinceLastRewardAd(Context context) {
        // Mirrors getTimeSinceLastInterAd for "last_show_time_reward", which resetRewardAdShowTime
        // maintains.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        long lastShowTime = sharedPreferences.getLong("last_show_time_reward", 3);

        if (lastShowTime == 0) {
            return 0; // 如果还没有展示过，返回0
        }

        // Returns the elapsed milliseconds between now and the stored reward timestamp.
        long currentTime = System.currentTimeMillis();
        return currentTime - lastShowTime;
    }

    // 获取今天已经展示插屏广告的次数
    public static int getTodayInterAdShowTimes(Context context) {
        // Returns 0 when "today_inter_ad_show_times" is missing. Both clearTodayInterAdShowTimes
        // and resetTodayInterAdShowTimes remove that key, which brings the result back to 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("today_inter_ad_show_times", 0);
    }

    // 获取今天已经展示激励广告的次数
    public static int getTodayRewardAdShowTimes(Context context) {
        // Reads "today_reward_ad_show_times" from "ad_config", with a default of 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("today_reward_ad_show_times", 0);
    }

    // 新的一天时清零插屏广告展示时间，否则在未记录时设为当前时间
    public static void resetInterAdShowTime(Context context) {
        // Keeps two keys in step: "last_show_date_inter" holds the local midnight of the day last
        // seen, and "last_show_time_inter" holds a timestamp within that day.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long currentTime = System.currentTimeMillis();
        long lastShowTime = sharedPreferences.getLong("last_show_time_inter", 0);
        long lastShowDate = sharedPreferences.getLong("last_show_date_inter", 0);

        // Calendar.getInstance() uses the default time zone. Zeroing the hour, minute, second and
        // millisecond leaves today's local midnight in epoch millis, which serves as the day
        // marker.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayTime = calendar.getTimeInMillis();

        // This is the first call on a new day, or the first call ever, since the stored date
        // defaults to 0. The time is zeroed and the date advanced. For example, with date D-1
        // stored, a call at 09:00 on day D writes time 0 and date D.
        if (lastShowDate != todayTime) {
            editor.putLong("last_show_time_inter", 0);
            editor.putLong("last_show_date_inter", todayTime);
        } else if(lastShowTime == 0) {
            // This is reached only on the same day while the time is still 0, which is normally
            // the second call of the day. Continuing the example, a call at 10:00 stores 10:00,
            // and getTimeSinceLastInterAd then measures from there.
            editor.putLong("last_show_time_inter", currentTime);
        }

        // A single apply() writes both keys together. When neither branch runs, the editor holds
        // no changes.
        editor.apply();
    }

    // 新的一天时清零激励广告展示时间，否则在未记录时设为当前时间
    public static void resetRewardAdShowTime(Context context) {
        // Same day-roll logic as resetInterAdShowTime, applied to "last_show_time_reward" and
        // "last_show_date_reward".
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        long currentTime = System.currentTimeMillis();
        long lastShowTime = sharedPreferences.getLong("last_show_time_reward", 0);
        long lastShowDate = sharedPreferences.getLong("last_show_date_reward", 0);

        // Truncates the current time to today's local midnight in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayTime = calendar.getTimeInMillis();

        // On a new day, or on the first call ever, zeroes the reward time and records today's
        // midnight as the date.
        if (lastShowDate != todayTime) {
            editor.putLong("last_show_time_reward", 0);
            editor.putLong("last_show_date_reward", todayTime);
        } else if(lastShowTime == 0) {
            // On the same day with the time still 0, stamps the current time, and
            // getTimeSinceLastRewardAd measures from it.
            editor.putLong("last_show_time_reward", currentTime);
        }

        editor.apply();
    }

    // 清除今天的展示次数
    public static void clearTodayInterAdShowTimes(Context context) {
        // Removes the key rather than writing 0, so getTodayInterAdShowTimes falls back to its
        // default of 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("today_inter_ad_show_times");
        editor.apply();
    }

    // 重置今天的展示次数
    public static void resetTodayInterAdShowTimes(Context context) {
        // Performs the same removal of "today_inter_ad_show_times" as clearTodayInterAdShowTimes.
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("today_inter_ad_show_times");
        editor.apply();
    }

    // 检查是否是新的一天，如果是则更新lastSavedTime
    public static boolean updateLastSavedTimeIfNewDay(Context context) {
        // Returns true at most once per local calendar day, provided the clock only moves forward.
        // Each true result also stores the current time, so a second call on the same day compares
        // equal and returns false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
        long currentTime = System.currentTimeMillis();
        // A missing key gives 0, and savedDate below truncates it to a midnight from around 1970.
        // That never equals today's midnight, so the very first call returns true.
        long lastSavedTime = sharedPreferences.getLong("last_saved_time", 0);

        // 获取当前日期（不包含时间）
        Calendar currentDate = Calendar.getInstance();
        currentDate.set(Calendar.HOUR_OF_DAY, 0);
        currentDate.set(Calendar.MINUTE, 0);
        currentDate.set(Calendar.SECOND, 0);
        currentDate.set(Calendar.MILLISECOND, 0);
        long currentDateTime = currentDate.getTimeInMillis();

        // 获取lastSavedTime的日期（不包含时间）
        Calendar savedDate = Calendar.getInstance();
        // Truncates the stored full timestamp to its own local midnight, so that two times on the
        // same day compare equal.
        savedDate.setTimeInMillis(lastSavedTime);
        savedDate.set(Calendar.HOUR_OF_DAY, 0);
        savedDate.set(Calendar.MINUTE, 0);
        savedDate.set(Calendar.SECOND, 0);
        savedDate.set(Calendar.MILLISECOND, 0);
        long savedDateTime = savedDate.getTimeInMillis();

        // 检查是否是新的一天
        boolean isNewDay = currentDateTime != savedDateTime;

        // Any difference counts as a new day, including a clock moved back to an earlier date,
        // since the check is != and not >.
        if (isNewDay) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Stores the full current time, not the midnight. The next call truncates it again
            // before comparing.
            editor.putLong("last_saved_time", currentTime);
            editor.apply();
        }

        return isNewDay; // 返回是否是新的一天
    }
}
