/*
 * Runs a paged course search in a pull-to-refresh grid and opens a course's video screen when a
 * tile is tapped. A keyboard search resets the page counter to 1 and calls getCourses. Pulling up
 * at the end fetches the next page for whatever text the field holds at that moment. The page
 * field and list are shared between these handlers and the request callback, which clears the list
 * only on page 1 and advances the page only when rows arrive. Stopping and restarting the screen
 * also write login records through the shared active flag in Constant.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p2.SearchClassAdapter;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.garteno.alphay.bean.p1.OnlineCourseListBean;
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

public class SearchClassActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    public static final String TAG = "SearchClassActivity";
    private PullToRefreshGridView gridView;
    private TextView tv_cancel;
    private RelativeLayout rl_search;
    private EditText et_search;
    private SearchClassAdapter adapter;
    private List<OnlineCourseDetailBean> list;
    /**
     * Next page to request. It starts at 1, is reset to 1 by a new search, and moves forward only
     * after a response that carries rows.
     */
    private int page = 1;
    /**
     * Index of the last tapped tile, kept so onActivityResult can update that same entry when the
     * video screen returns.
     */
    private int clickPosition = 0;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grid);
        // The list is created here so the adapter built in initLogic wraps this same instance;
        // getCourses later fills it in place.
        list = new ArrayList<OnlineCourseDetailBean>();
    }


    @Override
    protected void initView() {
        gridView = (PullToRefreshGridView) findViewById(R.id.lv_grid);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        et_search = (EditText) findViewById(R.id.et_search);
    }

    @Override
    protected void initLogic() {
        rl_search.setVisibility(View.VISIBLE);

        // Only the pull-up gesture is enabled, so the grid loads further pages and is not reloaded
        // from the top.
        gridView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        adapter = new SearchClassAdapter(this, list);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnRefreshListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard before searching, using the window token of whichever
                    // view currently holds focus.
                    imm.hideSoftInputFromWindow(SearchClassActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (TextUtils.isEmpty(et_search.getText())) {
                        Toast.makeText(SearchClassActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new search starts from page 1 so that onSuccess clears the old results
                        // before adding the new ones.
                        page = 1;
                        getCourses(et_search.getText().toString());
                    }
                    // Returning true marks the search action as consumed; any other action falls
                    // through with false.
                    return true;
                }
                return false;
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
        clickPosition = position;
        Intent intent = new Intent(this, OnlineClassVideoActivity.class);
        // The course id, its category and the position are passed on. When the result comes back
        // only the result code is examined, not the request code 1111.
        intent.putExtra("courseId", list.get(position).getId());
        intent.putExtra("FLAG", list.get(position).getCourseCategory());
        intent.putExtra("position", position);
        startActivityForResult(intent, 1111);

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        getCourses(et_search.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Paging needs a keyword. With an empty field the refresh spinner is stopped at once so
        // the grid does not stay in its loading state.
        if (TextUtils.isEmpty(et_search.getText())) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            gridView.onRefreshComplete();
        } else {
            getCourses(et_search.getText().toString());
        }
    }

    /**
     * 获取列表
     */
    private void getCourses(String searchContent) {
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("page", String.valueOf(page));
        // Each page holds up to 10 courses.
        params.put("pageSize", "10");
        params.put("courseTitle", searchContent);

        HttpUtil.post(Http.GET_ONLINE_COURSES, params, OnlineCourseListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                OnlineCourseListBean result = (OnlineCourseListBean) object;
                // For example, after a new search page is 1, so the old results are cleared, up to
                // 10 rows are added and page becomes 2; a later pull-up then asks for page 2 and
                // appends.
                if (page == 1) {
                    list.clear();
                }
                // An empty or missing page leaves the page counter unchanged, so the next pull-up
                // asks for the same page again.
                if (result.getRows() != null && result.getRows().size() != 0) {
                    page++;
                    list.addAll(result.getRows());
                }
                adapter.notifyDataSetChanged();
                // Every callback path stops the refresh spinner and closes the progress dialog
                // opened at the top of getCourses.
                gridView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(SearchClassActivity.this, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int strCode, String strMsg) {
                ShowDialog.cancelProgressDialog();
                gridView.onRefreshComplete();
                Toast.makeText(SearchClassActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setTranslucentStatus(boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit, leaving every other window flag as
            // it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 判断当前应用是否在后台
        if (Application.isAppRunningBackground()) {

            // The record is written only when the whole app, not just this screen, has gone to the
            // background. The shared flag is then cleared so onRestart knows to record the return.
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
        // record is written on restart.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                // 插入登入登入记录
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1234://从搜索列表进入了章节详情，退出时回来重置已学
                // clickPosition still points at the tile that opened the video screen, so that
                // entry's lock flag is changed and the grid is redrawn.
                list.get(clickPosition).setLockFlag("1");
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
