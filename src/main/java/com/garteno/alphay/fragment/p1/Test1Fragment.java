/*
 * Supplies the fragment_test1 layout id to BaseLazyFragment and adds no other behavior.
 */
package com.garteno.alphay.fragment.p1;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseLazyFragment;

public class Test1Fragment extends BaseLazyFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_test1;
    }
}
