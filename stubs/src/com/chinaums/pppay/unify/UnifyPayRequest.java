// Stand-in for chinaums' com.chinaums.pppay.unify.UnifyPayRequest: channel ("01" WeChat, "02" Alipay) and order data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
