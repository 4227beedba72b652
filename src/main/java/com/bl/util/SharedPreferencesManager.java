/*
 * Wraps the private preference file "Cloudstoreapp" in one lazily created shared instance holding
 * app flags, cached strings and search history. Getters supply defaults, so one-shot flags read
 * true until their setter writes false. Writes use either apply, which returns before the disk
 * write, or commit, which writes synchronously. Either way, later reads in the process see the new
 * value.
 */
package com.bl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bl.cloudstore.BLApplication;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

public class SharedPreferencesManager {
    private SharedPreferences sharedPreferences;

    /**
     * Calls BLApplication.getContext() when the first getInstance call creates the instance, so
     * that context has to be available by then.
     */
    private SharedPreferencesManager() {
        sharedPreferences = BLApplication.getContext().getSharedPreferences("Cloudstoreapp", Context.MODE_PRIVATE);
    }

    private static SharedPreferencesManager instance;

    public static SharedPreferencesManager getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesManager.class) {
                if (instance == null) {
                    instance = new SharedPreferencesManager();
                }
            }
        }
        return instance;
    }

    public boolean isAppFirstLaunch() {
        return sharedPreferences.getBoolean("isAppFirstLaunch", true);
    }

    public void setIsAppFirstLaunch(boolean isAppFirstLaunch){
        sharedPreferences.edit().putBoolean("isAppFirstLaunch", isAppFirstLaunch).apply();
    }

    public void setRemindTime(long remindTime) {
        sharedPreferences.edit().putLong("remindTime", remindTime).apply();
    }
    public void setTemplate(String template, String id,String oldID){
        // Each id/oldID pair gets its own entry: id "5" with oldID "3" uses key
        // "homeTemplate_5_3". getTemplate returns null until that key is written.
        sharedPreferences.edit().putString("homeTemplate_"+id+"_"+oldID,template).commit();
    }

    /**
     * 获取首页模板
     */
    public String getTemplate( String id,String oldID){
        return sharedPreferences.getString("homeTemplate_"+id+"_"+oldID,null);
    }

    /**
     * Only ever writes false; the flag reads true again only after loginOut removes the key.
     */
    public void setShowSafetyTips() {
        sharedPreferences.edit().putBoolean("safetyTipsShow", false).commit();
    }

    public boolean isShowSafetyTips() {
        return sharedPreferences.getBoolean("safetyTipsShow", true);
    }
    /**
     * 进入聊天室的标记
     */
    public void setFirstIntoChatRoom() {
        sharedPreferences.edit().putBoolean("isFirstIntoChatRoom", false).apply();
    }

    public boolean isFirstIntoChatRoom() {
        return sharedPreferences.getBoolean("isFirstIntoChatRoom", true);
    }
    public boolean isFollowedDialogShowed(String memberId, String shopId){
        // The key is memberId followed directly by shopId, e.g. "m1" and "s9" give "m1s9".
        return sharedPreferences.getBoolean(memberId+shopId, false);
    }

    public void setFollowedDialogShowed(String memberId, String shopId) {
        sharedPreferences.edit().putBoolean(memberId+shopId, true).apply();
    }
    public void setIMUserSign(String sign) {
        sharedPreferences.edit().putString("im_user_sign", sign).apply();
    }

    public String getIMUserSign(){
        return sharedPreferences.getString("im_user_sign","");
    }
    /**
     * 版本号首次启动
     */
    public boolean isVersionFirstLaunch() {
        return sharedPreferences.getBoolean("isVersionFirstLaunch", true);
    }

    public void setIsVersionFirstLaunch(boolean isVersionFirstLaunch) {
        sharedPreferences.edit().putBoolean("isVersionFirstLaunch", isVersionFirstLaunch).commit();
    }

    //上次操作时间
    public long getLastTimeOfLaunchingApp() {
        return sharedPreferences.getLong("LastTimeOfLaunchingApp", 0);
    }

    //设置上次操作时间
    public void setLastTimeOfLaunchingApp(long lastTimeOfLaunchingApp) {
        sharedPreferences.edit().putLong("LastTimeOfLaunchingApp", lastTimeOfLaunchingApp).commit();
    }

    //获取提醒的时间
    public long getRemindTime() {
        return sharedPreferences.getLong("remindTime", 0);
    }

    /**
     * 获取搜索历史，最多10条
     */
    public LinkedList<String> getSearchHistory() {
        String searchHistory = sharedPreferences.getString("search_history", "[]");
        // With nothing stored, the default "[]" yields an empty list; Gson fills a raw List, and a
        // stored JSON string array comes back as Strings.
        return new LinkedList<>((new Gson()).fromJson(searchHistory, List.class));
    }

    /**
     * 完全更新记录
     */
    public void updateSearchHistory(List<String> searchHistory) {
        sharedPreferences.edit().putString("search_history", new Gson().toJson(searchHistory)).commit();
    }

    /**
     * 添加单个搜索记录,最多保存10条
     */
    public void addSearchKeyword(String keyword) {
        LinkedList<String> searchHistory = getSearchHistory();
        // Moves a repeated keyword to the front rather than duplicating it. [a, b, c] plus "b"
        // gives index 1, then [b, a, b, c] after addFirst; the old copy at index 2 is removed,
        // leaving [b, a, c]. A new keyword on a full list of 10 makes 11 entries, and the oldest
        // one at the end is dropped.
        int index = searchHistory.indexOf(keyword);
        searchHistory.addFirst(keyword);
        if (index != -1) {
            searchHistory.remove(index + 1);
        }
        if (searchHistory.size() > 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        updateSearchHistory(searchHistory);
    }

    /**
     * 上次登录成功的手机号，登录页预填
     */
    public String getLoginedMobile() {
        return sharedPreferences.getString("loginedMobile", "");
    }

    public void setLoginedMobile(String mobile) {
        sharedPreferences.edit().putString("loginedMobile", mobile).apply();
    }

    public void loginOut() {
        // Clears only the user info and the safety-tips flag; the remembered mobile, IM sign,
        // templates and search history remain.
        sharedPreferences.edit().remove("userinfo").remove("safetyTipsShow").apply();
    }
}
