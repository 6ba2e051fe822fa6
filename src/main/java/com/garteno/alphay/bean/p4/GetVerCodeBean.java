/*
 * Holds two independent code strings, varCode and validateCode, with plain getters and setters;
 * neither value is checked, trimmed or defaulted, so each getter returns null until its setter
 * runs.
 */
package com.garteno.alphay.bean.p4;

/**
 * Description :验证码
 */

public class GetVerCodeBean {
    public static final String TAG = "GetVerCodeBean";

    private String varCode;//验证码
    private String validateCode;

    public String getVarCode() {
        return varCode;
    }

    public void setVarCode(String varCode) {
        this.varCode = varCode;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
