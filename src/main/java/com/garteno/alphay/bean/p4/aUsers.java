/*
 * Flat user record of eighteen String fields, each exposed through a getter that returns it and a
 * setter that stores it unchanged. Nothing is validated, normalised or converted: phone and email
 * accept any text, and isLock and isSign have no fixed values. points is text that callers must
 * parse before use. CheckStaffBean wraps one instance.
 */
package com.garteno.alphay.bean.p4;

public class aUsers {
    /**
     * Every field starts null, so the getters of a partly filled record return null for anything
     * never set.
     */
    private String id;
    private String userName;
    private String nickName;
    private String userSex;
    private String userState;
    private String userType;
    private String phone;
    /**
     * No format check is made, so any string, including an empty one, is accepted.
     */
    private String email;
    private String address;
    private String companyName;
    private String customerNo;
    private String departmentName;
    /**
     * imgUrl, userImgUrl and webImgUrl are three independent fields. Setting one never fills the
     * others, so a reader that wants a fallback must choose it itself.
     */
    private String imgUrl;
    private String userImgUrl;
    private String webImgUrl;
    /**
     * Free text like every other field. No values such as true or false are enforced, so
     * comparisons are textual and must allow for null.
     */
    private String isLock;
    private String isSign;
    /**
     * Separate from MyPointsBean.points. Nothing here links the two values or keeps them in step.
     */
    private String points;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
    }

    public String getWebImgUrl() {
        return webImgUrl;
    }

    public void setWebImgUrl(String webImgUrl) {
        this.webImgUrl = webImgUrl;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
