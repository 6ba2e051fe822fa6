/*
 * Shows one feedback item's reply thread and lets the user post a reply. initLogic reads the item
 * id from the launching Intent, loads the thread with getPageData, and connects the send button to
 * update. A successful update reloads the page, so the list always comes from the server. Both
 * requests show the progress dialog in onStart and close it in every later callback.
 */
package com.garteno.alphay.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.FeedbackLogsAdapter;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.FeedbackDetailBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import net.tsz.afinal.http.AjaxParams;

public class FeedBackDetailActivity extends BaseV7Activity {

    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.view_fb_top)
    LinearLayout viewFbTop;
    @BindView(R.id.tv_bottom_time)
    TextView tvBottomTime;
    @BindView(R.id.tv_bottom_des)
    TextView tvBottomDes;
    @BindView(R.id.view_fb_bottom)
    LinearLayout viewFbBottom;
    @BindView(R.id.tv_nums)
    TextView tvNums;

    private FeedbackLogsAdapter feedbackLogsAdapter;
    /**
     * The Intent extra replaces this default in initLogic, and both requests send it as
     * feedbackId.
     */
    private String id = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feekback_detail);
    }

    @Override
    protected void initView() {
        // The bound views are used in initLogic, so binding here has to happen before that method
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initLogic() {
        // The layout manager reports that it can scroll in neither direction, so the list doesn't
        // scroll itself.
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            //禁止垂直滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            //禁止水平滑动
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The adapter starts with no data, and getPageData fills it later through replaceData.
        feedbackLogsAdapter = new FeedbackLogsAdapter(R.layout.recycler_feekback_logs, null);
        recyclerview.setAdapter(feedbackLogsAdapter);

        llTitleBack.setVisibility(View.VISIBLE);
        tvTitleName.setVisibility(View.VISIBLE);
        tvTitleName.setText("意见反馈");
        llTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        id = getIntent().getStringExtra("id");
        getPageData();

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is refused with a toast. Text made only of spaces is not empty and
                // still gets sent.
                if (!etContent.getText().toString().isEmpty()) {
                    update();
                } else {
                    ToastUtil.showLong("内容不能为空!");
                }
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 200. Typing 15 characters shows
                // "15/200". It only displays the count and never cuts the text.
                tvNums.setText(s.toString().length() + "/" + 200);
            }
        });
    }

    /**
     * Sends the typed reply for the current feedbackId, then reloads the thread on success. On
     * failure the text stays in the field.
     */
    private void update() {
        Log.e("qqq", "update: "+id );
        AjaxParams params = Http.getParams();
        params.put("feedbackId", id);
        params.put("content", etContent.getText().toString());
        Log.e("qqq", "update: "+Http.ADD_FEEDBACKLOGS_URL+"?"+params.toString() );
        HttpUtil.post(Http.ADD_FEEDBACKLOGS_URL, params, FeedbackDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(FeedBackDetailActivity.this);
            }

            @Override
            public void onSuccess(Object obj, String msg) {
                ToastUtil.showLong(msg);
                ShowDialog.cancelProgressDialog();
                // The field is set to a single space, not "". The watcher then shows "1/200", and
                // the send button accepts that space on the next tap.
                etContent.setText(" ");
                getPageData();
            }

            @Override
            public void onFailure(String error) {
                ToastUtil.showLong(error);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable e, int code, String msg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetches the thread for feedbackId and fills the list and the summary views from the result.
     * The response is parsed as FeedbackDetailBean.
     */
    private void getPageData() {

        AjaxParams params = Http.getParams();
        params.put("feedbackId", id);
        HttpUtil.post(Http.GET_FEEDBACKLOGS_URL, params, FeedbackDetailBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(FeedBackDetailActivity.this);
            }

            @Override
            public void onSuccess(Object obj, String msg) {
                ShowDialog.cancelProgressDialog();
                FeedbackDetailBean bean = (FeedbackDetailBean) obj;
                // A null bean leaves the screen as it was. Otherwise getLogs() must be non-null,
                // because its size is read below.
                if (bean != null) {
                    feedbackLogsAdapter.replaceData(bean.getLogs());
                    tvBottomTime.setText(bean.getCreateTimeStr());
                    tvBottomDes.setText(bean.getContent());
                    // With no replies both framing sections are hidden, but the time and content
                    // text above are still set.
                    if (bean.getLogs().size() == 0) {
                        viewFbTop.setVisibility(View.GONE);
                        viewFbBottom.setVisibility(View.GONE);
                    } else {
                        viewFbTop.setVisibility(View.VISIBLE);
                        viewFbBottom.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable e, int code, String msg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }
}
