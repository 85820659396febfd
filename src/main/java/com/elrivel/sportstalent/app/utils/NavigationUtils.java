/*
 * Saves and restores navigation entries, made of images, type, font colours and name, plus five
 * version strings, in two named preference stores through MyPreferences. Images and type are keyed
 * by list index ("before_pic0", "navigationType0"), while colours and name are keyed by the
 * entry's type. Entries of the background type store only images and type. clearNavigation empties
 * both stores. The getters rebuild new objects from whatever the stores hold.
 */
package com.elrivel.sportstalent.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.elrivel.sportstalent.app.bean.NavigationVersion;
import com.elrivel.sportstalent.app.bean.NavigationsPic;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;

import java.util.ArrayList;
import java.util.List;

public class NavigationUtils {
    /***
     * 首页 类型
     */
    public final static String HOME_TYPE = "4497467900040001";
    /***
     * 分类 类型
     */
    public final static String SORT_TYPE = "4497467900040002";
    /***
     * 购物车 类型
     */
    public final static String CART_TYPE = "4497467900040003";
    /***
     * 我的 类型
     */
    public final static String USERCENTER_TYPE = "4497467900040004";
    /***
     * 标签栏背景 类型
     */
    public final static String NAVIGATION_BG_TYPE = "4497467900040005";
    /**
     * Names of the two preference stores: one for the indexed entries and one for the version
     * strings. clearNavigation wipes both.
     */
    private static String spNamePic = "navigationPic";
    private static String spNameVersion = "navigationVersion";

    /***
     * 获取上一次保存的图片列表
     * @return
     */
    public static List<NavigationsPic> getNavigationPicList(Context context){
        List<NavigationsPic> list = new ArrayList<NavigationsPic>();
        // Always reads slots 0 to 4, whatever number was saved, so entries saved beyond index 4
        // are never returned.
        for (int i =0;i<5;i++){
            NavigationsPic navigationsPic = new NavigationsPic();
            // Keys carry the slot index: slot 2 reads "before_pic2", "after_pic2" and
            // "navigationType2".
            navigationsPic.before_pic = MyPreferences.getNavigation(context, spNamePic, "before_pic" + i);
            navigationsPic.after_pic = MyPreferences.getNavigation(context, spNamePic, "after_pic" + i);
            navigationsPic.navigationType = MyPreferences.getNavigation(context, spNamePic, "navigationType" + i);
            // Colour and name keys are built from the type, so a HOME_TYPE entry reads
            // "4497467900040001_name". Background entries skip these reads and leave the fields
            // unset.
            if (!navigationsPic.navigationType.equals(NAVIGATION_BG_TYPE)){
                navigationsPic.beforeFontColor = MyPreferences.getNavigation(context, spNamePic, navigationsPic.navigationType + "_beforeFontColor");
                navigationsPic.afterFontColor = MyPreferences.getNavigation(context, spNamePic, navigationsPic.navigationType + "_afterFontColor");
                navigationsPic.typeName = MyPreferences.getNavigation(context, spNamePic, navigationsPic.navigationType + "_name");
            }
            // Slots with neither image are skipped, so the list may hold fewer than five entries,
            // or none when nothing was saved.
            if (!TextUtils.isEmpty(navigationsPic.before_pic) || !TextUtils.isEmpty(navigationsPic.after_pic)){
                list.add(navigationsPic);
            }
        }
        return list;
    }

    /***
     * 需要保存的图片列表
     * @param context
     * @param navigationsPicList
     */
    public static void setNavigationPicList(Context context,List<NavigationsPic> navigationsPicList){
        // A null list writes nothing. Only indices 0 to size-1 are written, so slots left from an
        // earlier, longer save stay and are read back unless clearNavigation ran first.
        if (navigationsPicList != null){
            for (int i = 0;i< navigationsPicList.size();i++){
                MyPreferences.setNavigation(context,spNamePic,"before_pic"+i,navigationsPicList.get(i).before_pic);
                MyPreferences.setNavigation(context,spNamePic,"after_pic"+i,navigationsPicList.get(i).after_pic);
                MyPreferences.setNavigation(context,spNamePic,"navigationType"+i,navigationsPicList.get(i).navigationType);
                // These keys depend on the type, not the index, so when two entries share a type,
                // the later index's colours and name win.
                if (!navigationsPicList.get(i).navigationType.equals(NAVIGATION_BG_TYPE)) {
                    MyPreferences.setNavigation(context, spNamePic, navigationsPicList.get(i).navigationType + "_beforeFontColor", navigationsPicList.get(i).beforeFontColor);
                    MyPreferences.setNavigation(context, spNamePic, navigationsPicList.get(i).navigationType + "_afterFontColor", navigationsPicList.get(i).afterFontColor);
                    MyPreferences.setNavigation(context, spNamePic, navigationsPicList.get(i).navigationType + "_name", navigationsPicList.get(i).typeName);
                }
            }
        }
    }


    /***
     * 获取上一次图片对应的 版本号
     * @param context
     * @return
     */
    public static NavigationVersion getNavigationVersion(Context context){
        // Each field holds whatever MyPreferences returns for its key, including its result when
        // nothing was saved.
        NavigationVersion navigationVersion = new NavigationVersion();
        navigationVersion.firstPageVersion = MyPreferences.getNavigation(context, spNameVersion,"firstPageVersion");
        navigationVersion.assortmentVersion= MyPreferences.getNavigation(context, spNameVersion,"assortmentVersion");
        navigationVersion.shoppingCartVersion= MyPreferences.getNavigation(context, spNameVersion,"shoppingCartVersion");
        navigationVersion.mineVersion = MyPreferences.getNavigation(context, spNameVersion,"mineVersion");
        navigationVersion.backgroundVersion = MyPreferences.getNavigation(context, spNameVersion,"backgroundVersion");
        return navigationVersion;
    }


    /***
     * 保存图片 对应的 版本号
     * @param context
     * @param navigationVersion
     */
    public static void setNavigationVersion(Context context ,NavigationVersion navigationVersion){

        // All five keys are written on every call, so navigationVersion must not be null.
        MyPreferences.setNavigation(context,spNameVersion,"firstPageVersion",navigationVersion.firstPageVersion);
        MyPreferences.setNavigation(context,spNameVersion,"assortmentVersion",navigationVersion.assortmentVersion);
        MyPreferences.setNavigation(context,spNameVersion,"shoppingCartVersion",navigationVersion.shoppingCartVersion);
        MyPreferences.setNavigation(context,spNameVersion,"mineVersion",navigationVersion.mineVersion);
        MyPreferences.setNavigation(context,spNameVersion,"backgroundVersion",navigationVersion.backgroundVersion);

    }

    /***
     * 清除图片 与 版本号
     * @param context
     */
    public static void clearNavigation(Context context){
        // Clears both stores, so later reads find neither the images nor the versions.
        MyPreferences.clearNavigation(context, spNamePic);
        MyPreferences.clearNavigation(context, spNameVersion);
    }
}
