/*
 * Searches recommended topics by keyword, lists them in a pull-to-refresh list, and opens the
 * expert detail screen for a row's id on tap. A keyboard send, done or Enter press empties the
 * list, sets httpPage to 1 and calls searchTopic. Pulling up loads the page held in httpPage for
 * the text currently in the field. searchTopic shows a progress dialog when the request starts and
 * passes each non-null result to parseSearchData, which copies rows into new beans, appends them
 * and advances httpPage. Failures only close the dialog and log the message. Stopping and
 * restarting the screen write login records through the shared active flag in Constant.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.adapter.p1.CloudTopicAdapter;
import com.garteno.alphay.bean.p2.SearchTopicBean;
import com.garteno.alphay.bean.p2.SearchTopicRowsBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 推荐话题搜索
 */
public class SearchTopicActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public static final String TAG = "SearchTopicActivity";
    private PullToRefreshListView lv_act;
    private TextView tv_cancel;
    private RelativeLayout rl_search;
    private EditText et_search;
    private List<SearchTopicRowsBean> searchList;
    private CloudTopicAdapter adapter;
    /**
     * Next page number to request. Each keyboard search resets it to 1, and a response with rows
     * raises it by one.
     */
    private int httpPage = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_list);
    }


    @Override
    protected void initView() {
        lv_act = (PullToRefreshListView) findViewById(R.id.lv_list);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected void initLogic() {
        // The list is created just before the adapter that wraps it. The adapter keeps this same
        // instance, which is cleared and appended in place.
        searchList = new ArrayList<SearchTopicRowsBean>();
        rl_search.setVisibility(View.VISIBLE);
        lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        // The labels are set only on the end-of-list loading layout (false for start, true for
        // end), matching the pull-up-only mode.
        ILoadingLayout proxy = lv_act.getLoadingLayoutProxy(
                false, true);
        proxy.setPullLabel(getString(R.string.on_refresh_start));
        proxy.setRefreshingLabel(getString(R.string.on_pull_down_start));
        proxy.setReleaseLabel(getString(R.string.on_refresh_end));
        adapter = new CloudTopicAdapter(this, searchList);
        lv_act.setAdapter(adapter);
        lv_act.setOnItemClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                // Key code 66 is KeyEvent.KEYCODE_ENTER. Only its ACTION_DOWN event counts, so the
                // key-up of the same press does not search again.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String searchContent = et_search.getText().toString();
                    if (searchList != null) {
                        // Old rows are cleared before the request because parseSearchData only
                        // appends.
                        searchList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    httpPage = 1;
                    searchTopic(searchContent, httpPage);
                }
                // handled is never set to true, so the editor also runs its default handling for
                // the action.
                return handled;
            }
        });
        //加载下一页
        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (TextUtils.isEmpty(et_search.getText())) {
                    Toast.makeText(SearchTopicActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    lv_act.onRefreshComplete();
                } else {
                    // The current field text is used here, so editing the field without pressing
                    // search changes the keyword for the next page.
                    searchTopic(et_search.getText().toString(), httpPage);
                }
            }
        });
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(SearchTopicActivity.this, ExpertsDetailActivity.class);
        // The row position is shifted down by one before indexing searchList; for example,
        // position 1 reads entry 0. A row without an id starts the detail screen with no ID extra.
        if (null != searchList && searchList.get(position - 1).getId() != null) {
            it.putExtra("ID", searchList.get(position - 1).getId());
        }
        startActivity(it);
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Sets or clears only the translucent-status bit, leaving every other window flag as it
        // was.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * 搜索话题
     */
    private void searchTopic(String searchWord, int page) {
        AjaxParams params = Http.getParams();
        params.put("keyword", searchWord);
        // The page is sent as pageNum, with a fixed size of 10 rows.
        params.put("pageNum", page + "");
        params.put("pageSize", "10");

        HttpUtil.post(Http.SEARCH_TOPIC_LIST, params, SearchTopicBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                // The progress dialog opens in onStart rather than before posting, and every other
                // callback closes it.
                ShowDialog.showProgressDialog(SearchTopicActivity.this);
            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                SearchTopicBean result = (SearchTopicBean) object;
                if (result != null) {
                    parseSearchData(result);
                }
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(), strMsg);
            }

            @Override
            public void onNetError(Throwable t, int strCode, String strMsg) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(), strMsg);
            }
        });
    }

    private void parseSearchData(SearchTopicBean result) {
        // For example, a response of 10 rows on page 1 raises httpPage to 2 and appends all 10. An
        // empty row list leaves httpPage as it was, so the next pull asks for the same page.
        if (result.getRows() != null && result.getRows().size() > 0) {
            httpPage++;
        }
        // A missing row list ends here, with nothing appended and the page unchanged.
        if (result.getRows() == null) {
            return;
        }
        for (int i = 0; i < result.getRows().size(); i++) {
            // Each response row is copied into a fresh bean through the five setters below before
            // being appended.
            SearchTopicRowsBean bean = new SearchTopicRowsBean();
            if (searchList != null) {
                bean.setId(((SearchTopicRowsBean) result.getRows().get(i)).getId());
                bean.setDescribtion(((SearchTopicRowsBean) result.getRows().get(i)).getDescribtion());
                bean.setPoints(((SearchTopicRowsBean) result.getRows().get(i)).getPoints());
                bean.setTopicName(((SearchTopicRowsBean) result.getRows().get(i)).getTopicName());
                bean.setWebImgUrl(((SearchTopicRowsBean) result.getRows().get(i)).getWebImgUrl());

                searchList.add(bean);
            }
            // The adapter is notified once per row inside the loop, so an empty row list causes no
            // redraw.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 判断当前应用是否在后台
        if (Application.isAppRunningBackground()) {

            // The record is written only when the whole app has gone to the background. Clearing
            // the shared flag lets onRestart record the return.
            if (Application.isLogined) {
                // 插入退出登入记录
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // If the stop did not find the app in the background, the flag is still true and no login
        // record is written.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                // 插入登入登入记录
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

}
