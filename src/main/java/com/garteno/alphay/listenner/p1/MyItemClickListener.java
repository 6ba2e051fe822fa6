/*
 * Click callback that reports only the clicked item's int position.
 */
package com.garteno.alphay.listenner.p1;

public interface MyItemClickListener {
    void onItemClick(int position);
}
