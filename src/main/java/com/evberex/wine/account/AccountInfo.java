/*
 * Holds the user's profile and membership fields. saveToPreferences writes them to the private
 * "account" preferences file, and AccountManager.readAccount reads them back under the same keys,
 * so any key added or renamed must change in both places. Login state depends on the token alone.
 * A new instance has null strings, false flags and zero counters, so saving one overwrites
 * everything stored, and logout relies on that to clear the account.
 */
package com.evberex.wine.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.evberex.wine.util.StringUtils;

public class AccountInfo {
    private String id;
    private String token;
    private String mobile;
    private String nickname;
    private String name;
    private String sex;
    private String birthday;
    private String email;
    private String avatar;
    private String nickWechat;  // 微信昵称
    private String qqNick; //QQ昵称
    private String address; //用户的地址
    private boolean vip; //是否是vip
    private boolean expert; //是否是品鉴师
    private String vipGrade;
    private String vipTitle;
    private int vipStatus;
    private int userRank;
    private int rankPoints;
    private String expertUrl;

    public String getExpertUrl() {
        return expertUrl;
    }

    public void setExpertUrl(String expertUrl) {
        this.expertUrl = expertUrl;
    }

    public int getRankPoints() {
        return rankPoints;
    }

    public void setRankPoints(int rankPoints) {
        this.rankPoints = rankPoints;
    }

    public int getUserRank() {
        return userRank;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isExpert() {
        return expert;
    }

    public void setExpert(boolean expert) {
        this.expert = expert;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getVipTitle() {
        return vipTitle;
    }

    public void setVipTitle(String vipTitle) {
        this.vipTitle = vipTitle;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNickWechat() {
        return nickWechat;
    }

    public void setNickWechat(String nickWechat) {
        this.nickWechat = nickWechat;
    }

    public String getQqNick() {
        return qqNick;
    }

    public void setQqNick(String qqNick) {
        this.qqNick = qqNick;
    }

    /**
     * Every field is written, including nulls, and a null string comes back as the null default in
     * readAccount. Camel-case fields are stored under snake-case keys, such as qqNick as "qq_nick"
     * and rankPoints as "rank_points".
     */
    public void saveToPreferences(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("account", Context.MODE_PRIVATE).edit();
        editor.putString("id", getId());
        editor.putString("token", getToken());
        editor.putString("mobile", getMobile());
        editor.putString("nickname", getNickname());
        editor.putString("name", getName());
        editor.putString("sex", getSex());
        editor.putString("birthday", getBirthday());
        editor.putString("email", getEmail());
        editor.putString("avatar", getAvatar());
        editor.putString("address", getAddress());
        editor.putString("qq_nick", getQqNick());
        editor.putString("nick_wechat", getNickWechat());
        editor.putBoolean("vip", isVip());
        editor.putInt("user_rank", getUserRank());
        editor.putBoolean("expert", isExpert());
        editor.putString("vip_grade", getVipGrade());
        editor.putString("vip_title", getVipTitle());
        editor.putInt("vip_status", getVipStatus());
        editor.putInt("rank_points", getRankPoints());
        editor.putString("expert_url", getExpertUrl());
        // commit writes to disk synchronously on the calling thread, so the values are persisted
        // by the time this returns.
        editor.commit();
    }

    /**
     * Only the token is checked, as judged by StringUtils.isEmpty. Profile fields can be present
     * while this still returns false.
     */
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(getToken());
    }
}
