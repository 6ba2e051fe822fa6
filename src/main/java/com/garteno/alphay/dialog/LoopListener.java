/*
 * Callback that receives the selected option's index, invoked by LoopRunnable.
 */
package com.garteno.alphay.dialog;

public interface LoopListener {
    /**
     * 每当选项内容被改变时就会回调这个方法
     * @param i 选项的索引
     */
    void onItemSelect(int i);
}
