/*
 * Keeps the signed-in user's profile in public static fields shared across the whole process, each
 * string starting as "" so reads see no null unless some code assigns one.
 */
package com.garteno.alphay.constent;

public class Constant {

    public static final String TAG = "Constant";

    public static String userId = "";           // 用户id
    public static String userType = "";         // 用户类型
    public static String userState = "";        // 用户状态
    public static String phone = "";
    public static String address = "";
    public static String email = "";
    public static String userName = "";
    /**
     * isBate and isActive both start true and are not touched by clearUserInfo, so they keep their
     * values across a reset.
     */
    public static boolean isBate = true;       //测试服为true，正式为false
    public static boolean isActive = true;       //是否刚下载打开App
    public static String userSex = "";
    public static String companyName = "";
    public static String customerNo = "";
    public static String imgUrl = "";
    public static String webImgUrl = "";
    public static String isSign = "";  //用户是否有签名
    public static String userImgUrl = "";  //用户头像
    public static String departmentName = "";  //用户部门名称
    public static String isLock = "";  //用户账号是否锁住
    public static String courseTime = "";  //用户完成课题
    public static String score = "";  //用户学习积分
    public static String nickName = "";  //用户昵称
    public static String points = "";  //用户积分

    /**
     * Resets the profile strings to "" but leaves courseTime as it was, so a value set before the
     * call still reads back afterwards.
     */
    public static void clearUserInfo() {
        userId = "";
        userType = "";
        userState = "";
        phone = "";
        address = "";
        email = "";
        userName = "";
        userSex = "";
        companyName = "";
        customerNo = "";
        imgUrl = "";
        webImgUrl = "";
        isSign = "";
        userImgUrl = "";
        isLock = "";
        departmentName = "";
        nickName = "";
        points = "";
        score = "";
    }

    /**
     * isActive is also a public field, so this accessor pair and direct field writes reach the
     * same static value.
     */
    public static boolean isActive() {
        return isActive;
    }

    public static void setIsActive(boolean isActive) {
        Constant.isActive = isActive;
    }
}
