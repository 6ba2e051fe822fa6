/*
 * Builds a tabbed message screen: getTabData posts the user id to Http.GET_MSG_TYPE_URL, and
 * initTab turns each returned MessageTabBean into a tab title and a MessageFragment for its type,
 * shown through a ViewPager tied to a SlidingTabLayout. Tabs whose isRead is "1" get a dot.
 * checkTab later repeats the request without a dialog and only refreshes the dots, provided the
 * tab count still matches. Views are filled in by ButterKnife through
 * MyMessageNewActivity_ViewBinding.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.MyHomeAdapter0;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.MessageTabBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.fragment.MessageFragment;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的消息
 */
public class MyMessageNewActivity extends BaseV7Activity {

    /**
     * These view fields are package-private because the binding class in the same package assigns
     * them directly; making them private would break that.
     */
    TextView tvTitleBackText;
    LinearLayout llTitleBack;
    TextView tvTitleName;
    ImageView ivTitleLogo;
    TextView tvCancel;
    EditText etSearch;
    RelativeLayout rlSearch;
    RadioButton rbPlanTask;
    RadioButton rbPlanGraphic;
    RadioGroup rgPlan;
    ImageView ivTitleImage;
    TextView tvTitleText;
    Spinner spTitleChoose;
    LinearLayout llTitleIn;
    FrameLayout distFlTitleFunction;
    SlidingTabLayout tab;
    ViewPager vp;
    /**
     * One fragment per tab, in the same order as the titles; checkTab compares its size with a
     * fresh response.
     */
    private List<Fragment> tab_fragments = new ArrayList<>();


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_message_new);
        // Binding right after setContentView fills the fields that initView uses next.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        llTitleBack.setVisibility(View.VISIBLE);
        llTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitleName.setVisibility(View.VISIBLE);
        tvTitleName.setText("我的消息");

        // The tabs are built only once the request returns, so the pager stays empty until then.
        getTabData();
    }

    @Override
    protected void initLogic() {

    }

    private void getTabData() {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);

        HttpUtil.post(Http.GET_MSG_TYPE_URL, params, MessageTabBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result, String successInfo) {
                List<MessageTabBean> data = (List<MessageTabBean>) result;
                // An empty list builds no tabs, but the dialog is still closed below.
                if (data.size() > 0)
                    initTab(data);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String errorInfo) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageNewActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable arg0, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageNewActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initTab(List<MessageTabBean> data) {
        tab_fragments = new ArrayList<>();
        // Titles and fragments are filled from the same index, so tab i and page i describe the
        // same message type.
        String[] mTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            mTitles[i] = data.get(i).getName();
            tab_fragments.add(MessageFragment.getInstance(data.get(i).getType()));
        }
        vp.setAdapter(new MyHomeAdapter0(getSupportFragmentManager(), tab_fragments));
        // Keeping length - 1 pages off screen holds every page alive, e.g. 4 tabs give a limit of
        // 3; with a single tab the value 0 is raised by ViewPager to its minimum of 1.
        vp.setOffscreenPageLimit(mTitles.length - 1);

        tab.setViewPager(vp, mTitles);
        // Dots go by index, so they line up with the tabs just created; any other isRead value
        // hides the marker for that tab.
        for (int i = 0; i < data.size(); i++) {//isRead 为 "1" 时显示红点
            if (data.get(i).getIsRead().equals("1"))
                tab.showDot(i);
            else
                tab.hideMsg(i);
        }

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }

        });
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onTabReselect(int position) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound here as well, after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Unlike getTabData it shows no progress dialog and ignores failures and network errors, so a
     * failed call leaves the current dots as they are.
     */
    public void checkTab() {
        AjaxParams params = Http.getParams();
        params.put("userId", Constant.userId);
        HttpUtil.post(Http.GET_MSG_TYPE_URL, params, MessageTabBean.class, new INetCallBack() {

            @Override
            public void onSuccess(Object result, String successInfo) {
                List<MessageTabBean> data = (List<MessageTabBean>) result;
                // The size check keeps indices aligned: if 3 tabs are shown but 4 types come back,
                // nothing is updated, since index 3 has no tab.
                if (data.size() > 0 && data.size() == tab_fragments.size())
                    checkData(data);
            }

            @Override
            public void onFailure(String errorInfo) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable arg0, int errorNo, String strMsg) {
            }
        });
    }

    /**
     * Applies the same dot rule as initTab to the existing tabs without rebuilding the pager or
     * its fragments.
     */
    private void checkData(List<MessageTabBean> data) {
        for (int i = 0; i < data.size(); i++) {//isRead 为 "1" 时显示红点
            if (data.get(i).getIsRead().equals("1"))
                tab.showDot(i);
            else
                tab.hideMsg(i);
        }
    }
}
