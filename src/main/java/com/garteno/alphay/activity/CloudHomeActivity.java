/*
 * Shows a screen with a fixed title and a back control that closes it. Views come from the layout
 * through ButterKnife and are set up in initView; initLogic adds nothing more.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.base.BaseV7Activity;

public class CloudHomeActivity extends BaseV7Activity {

    @BindView(R.id.ll_title_back)
    LinearLayout mLlTitleBack;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cloud_home);
        // Binding has to come after setContentView, because ButterKnife finds the annotated
        // fields' views in the layout that is now inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mTvTitleName.setText("云视界");
        mTvTitleName.setVisibility(View.VISIBLE);
        mLlTitleBack.setVisibility(View.VISIBLE);
        // The back row only finishes this activity, which returns to whatever screen started it.
        mLlTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initLogic() {

    }
}
