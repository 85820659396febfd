/*
 * Static helpers over several private SharedPreferences files: a screen-size string, a config file
 * handle, the last search labels stored as JSON, splash ad info, and navigation keys in a file the
 * caller names. The writers here use commit(), so each write runs synchronously on the calling
 * thread.
 */
package com.elrivel.sportstalent.app.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPreferences {

    public static String getScreenSize(Context context) {
        // Returns null, not an empty string, when the key is absent, unlike the other getters
        // here.
        return context.getSharedPreferences("screen_size", Context.MODE_PRIVATE).getString("screen_size", null);
    }

    public static SharedPreferences getSP(Context context) {
        SharedPreferences sp = context.getSharedPreferences("GODO_ANDROID_CONFIG", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 保存上次搜索内容
     *
     * @param context
     * @param sportLableLists
     */
    public static void setLastLabel(Context context, List<SportLableList> sportLableLists) {
        // A null or empty list is ignored, which leaves the previously saved labels in place
        // instead of clearing them.
        if (sportLableLists == null || sportLableLists.size() <= 0) return;
        SharedPreferences sp = context.getSharedPreferences("label", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String result = JsonParseUtils.obj2Json(sportLableLists);
        editor.putString("label_last", result);
        editor.commit();
    }

    /**
     * 获取上次搜索内容
     *
     * @param context
     * @return 上次搜索内容
     */
    public static List<SportLableList> getLastLabel(Context context) {
        // Builds a new list on each call. An absent key defaults to an empty string, which leaves
        // the list empty.
        String result = context.getSharedPreferences("label", Context.MODE_PRIVATE).getString("label_last", "");
        List<SportLableList> sportLableLists = new ArrayList<>(10);
        if (StringUtils.isNotEmpty(result)) {
            sportLableLists.addAll(JsonParseUtils.parseJsonToList(result, SportLableList.class));
        }
        return sportLableLists;
    }

    public static void setSplashAdinfo(Context context, String info) {
        // A null or empty info string is not written, so it cannot overwrite a stored value.
        if (StringUtils.isNotEmpty(info)) {
            SharedPreferences sp = context.getSharedPreferences("splash_ad", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("splash_ad_info", info);
            editor.commit();
        }
    }

    public static String getSplashAdinfo(Context context) {
        return context.getSharedPreferences("splash_ad", Context.MODE_PRIVATE).getString("splash_ad_info", "");
    }

    /**
     * 导航配置: 每个配置文件名下的键值
     */
    public static String getNavigation(Context context, String spName, String key) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * spName selects which preferences file is written, so each caller picks the navigation group
     * it updates.
     */
    public static void setNavigation(Context context, String spName, String key, String value) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Removes every key in the named file, not only the keys written through setNavigation.
     */
    public static void clearNavigation(Context context, String spName) {
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit().clear().commit();
    }

}
