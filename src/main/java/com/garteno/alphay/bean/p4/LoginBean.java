/*
 * Carries a login result as a row that the afinal ORM maps to the SQLite table aero_user_info,
 * keyed by the DBID column, alongside a nested aUsers object and two string counters.
 */
package com.garteno.alphay.bean.p4;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * Description :绑定 - 登录
 */
@Table(name = "aero_user_info")
public class LoginBean {
    @Id(column = "DBID")
    private int DBID;
    private String courseTime;//完成课程
    private String score;//学习积分
    private aUsers aUsers;

    public int getDBID() {
        return DBID;
    }

    public void setDBID(int DBID) {
        this.DBID = DBID;
    }

    /**
     * A null courseTime reads back as "", while getScore returns a null score unchanged.
     */
    public String getCourseTime() {
        return courseTime == null ? "" : courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime == null ? "" : courseTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public aUsers getaUsers() {
        return aUsers;
    }

    public void setaUsers(aUsers users) {
        this.aUsers = users;
    }
}
