/*
 * Searches shared study items by keyword, shows the results page by page in a pull-to-refresh
 * grid, and opens an item's introduction screen on tap. Pressing search on the keyboard stores the
 * keyword with spaces removed, empties the list, resets the page to 1 and calls search. Pulling
 * from the end reuses that stored keyword, so edits to the field have no effect until search is
 * pressed again. The request callback appends rows and advances the page only when rows arrive.
 * Stopping and restarting the screen write login records through the shared active flag in
 * Constant.
 */
package com.garteno.alphay.activity.p2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.adapter.p2.ShareAdapter;
import com.garteno.alphay.bean.p1.ShareDetailBean;
import com.garteno.alphay.bean.p1.ShareListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 搜索分享
 */
public class SearchShareActivity extends BaseActivity implements TextView.OnEditorActionListener, AdapterView.OnItemClickListener{
    private PullToRefreshGridView gridView;
    private RelativeLayout searchRelativeLayout;
    private TextView cancelTextView;
    private EditText searchEditText;
    private ShareAdapter adapter;
    private List<ShareDetailBean> list;
    /**
     * Page to ask for next. Each new search sets it to 1, and every non-empty response raises it
     * by one.
     */
    private int page=1;
    /**
     * The keyword from the last search action; later page loads reuse it instead of the current
     * field text.
     */
    private String keyword;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grid);
        list=new ArrayList<>();
        // The adapter is built around the list before initLogic attaches it to the grid. The list
        // is only ever cleared and appended in place, never replaced.
        adapter=new ShareAdapter(this,list);
    }

    @Override
    protected void initView() {
        gridView= (PullToRefreshGridView) findViewById(R.id.lv_grid);
        searchRelativeLayout= (RelativeLayout) findViewById(R.id.rl_search);
        cancelTextView= (TextView) findViewById(R.id.tv_cancel);
        searchEditText= (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected void initLogic() {
        // Pulling from the end is the only gesture, so the refresh listener below always means
        // "load the next page".
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(adapter);

        searchEditText.setOnEditorActionListener(this);
        searchRelativeLayout.setVisibility(View.VISIBLE);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                // With no stored keyword the spinner is stopped at once instead of leaving the
                // grid in its loading state.
                if(TextUtils.isEmpty(keyword)){
                    Toast.makeText(SearchShareActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                    gridView.onRefreshComplete();
                }else{
                    search(keyword);
                }

            }
        });
    }

    private void search(String key){
        ShowDialog.showProgressDialog(this);
        // The parameters start empty here. The role id comes from Constant.userType and is sent
        // along with the keyword and paging values.
        AjaxParams params=new AjaxParams();
        params.put("studyName",key);
        params.put("page",String.valueOf(page));
        params.put("pageSize","10");
        params.put("roleId", Constant.userType);
        HttpUtil.post(Http.GET_SHARE_LIST, params, ShareListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                ShareListBean bean= (ShareListBean) object;
                // For example, a first search on page 1 that returns 10 rows appends them and sets
                // page to 2. An empty response appends nothing and leaves page unchanged, so the
                // next pull asks for the same page.
                if(bean.getRows()!=null&&bean.getRows().size()!=0){
                    page++;
                    list.addAll(bean.getRows());
                    adapter.notifyDataSetChanged();
                }
                // Each callback path stops the spinner and closes the progress dialog opened at
                // the start of search.
                gridView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(SearchShareActivity.this,strMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int strCode, String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(SearchShareActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(SearchShareActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // All spaces are removed, so input made only of spaces counts as empty, and "a b" is
            // sent as "ab".
            keyword = searchEditText.getText().toString().replaceAll(" ", "");
            if (TextUtils.isEmpty(keyword)) {
                Toast.makeText(SearchShareActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            } else {
                // Old results are cleared here, before the request, because onSuccess only
                // appends.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                search(keyword);
                gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            return true;
        }
        return false;
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit, leaving every other window flag as
            // it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(this,DocumentIntroductionActivity.class);
        intent.putExtra("id",list.get(position).getStudyId());
        // The introduction screen gets the extra show=true for every category except "3".
        if(!list.get(position).getStudyCategory().equals("3")){
            intent.putExtra("show",true);
        }
        startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 判断当前应用是否在后台
        if (Application.isAppRunningBackground()) {

            // The record is written only when the whole app has gone to the background. The shared
            // flag is then cleared so onRestart records the return.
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
