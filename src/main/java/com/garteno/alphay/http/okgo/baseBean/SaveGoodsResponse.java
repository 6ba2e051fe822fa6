/*
 * Response holder with success, message and money fields, all kept as text, so checking the
 * success value or using the amount means comparing or parsing strings at the caller.
 */
package com.garteno.alphay.http.okgo.baseBean;

public class SaveGoodsResponse {
    private String success;
    private String message;
    private String money;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
