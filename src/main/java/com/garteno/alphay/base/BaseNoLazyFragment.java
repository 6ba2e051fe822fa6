/*
 * Makes subclasses load eagerly by answering false to isLazyLoad.
 */
package com.garteno.alphay.base;

public abstract class BaseNoLazyFragment extends BaseLazyFragment {
    @Override
    protected boolean isLazyLoad() {
        return false;
    }
}
