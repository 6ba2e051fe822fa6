/*
 * Callback that receives one GiftBean through updateData.
 */
package com.garteno.alphay.listenner;

import com.garteno.alphay.bean.GiftBean;

public interface GiftClickListener {
    void updateData(GiftBean gift);
}
