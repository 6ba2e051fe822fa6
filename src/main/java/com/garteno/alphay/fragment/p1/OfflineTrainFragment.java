/*
 * Defines a fragment whose lifecycle hooks and click handler have empty bodies. initContentView
 * returns null, so the base class gets no view from it.
 */
package com.garteno.alphay.fragment.p1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bm.lib.common.activity.BaseFragment;

public class OfflineTrainFragment extends BaseFragment implements View.OnClickListener {


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return null;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onClick(View v) {

    }

}
