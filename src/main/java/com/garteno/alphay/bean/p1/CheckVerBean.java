/*
 * Holds verCode and downLoadPath as plain strings. Any numeric comparison of verCode needs parsing
 * first, since text order ranks "9" above "10".
 */
package com.garteno.alphay.bean.p1;

public class CheckVerBean {
    private String verCode;
    private String downLoadPath;

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }
}
