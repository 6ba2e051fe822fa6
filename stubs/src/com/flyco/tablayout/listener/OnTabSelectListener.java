// Stand-in for FlycoTabLayout 2.x's OnTabSelectListener (com.flyco.tablayout.listener): tab click callbacks.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
