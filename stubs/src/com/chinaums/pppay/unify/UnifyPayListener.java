// Stand-in for chinaums' com.chinaums.pppay.unify.UnifyPayListener: the payment result.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
