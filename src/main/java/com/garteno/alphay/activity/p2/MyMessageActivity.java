/*
 * Shows the user's messages as a paged list that grows by pulling up, and lets the user open, mark
 * and delete them. initLogic wires the views and loads page 1; getMessageList then fills the
 * shared list and advances pageNum, and the adapter shows that same list. Tapping a row either
 * opens the detail page at once or first posts a state change, and only a successful change opens
 * the page and updates the row. An edit mode, toggled from the title bar, shows a bottom bar where
 * rows are selected in bulk and their ids are sent for deletion, after which the list reloads from
 * page 1.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p2.MyMessageAdapter;
import com.garteno.alphay.bean.p2.MessageDetailBean;
import com.garteno.alphay.bean.p2.MessageListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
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
 * 我的消息列表
 */
public class MyMessageActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * 消息列表
     */
    private PullToRefreshListView listView;
    /**
     * 适配器
     */
    private MyMessageAdapter adapter;
    /**
     * 返回按钮
     */
    private LinearLayout backLinearLayout;

    /**
     * 标题
     */
    private TextView titleTextView;

    /**
     * 编辑按钮
     */
    private LinearLayout rightLinearLayout;

    /**
     * 编辑图标
     */
    private ImageView rightImageView;

    /**
     * 数据集合
     */
    private List<MessageDetailBean> list;
    /**
     * 页码
     */
    private int pageNum = 1;

    /**
     * 底部全选/删除栏
     */
    private LinearLayout bottomLinearLayout;
    /**
     * 全选按钮
     */
    private TextView selectAllTextView;

    /**
     * 删除按钮
     */
    private TextView deleteTextView;
    /**
     * 是否全选的标识
     */
    private boolean isSelectAll = true;

    /**
     * The adapter is given this same list instance, so later clear and addAll calls on list change
     * what it shows once notifyDataSetChanged runs.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_message);
        list = new ArrayList<>();
        adapter = new MyMessageAdapter(this, list);
    }

    @Override
    protected void initView() {

        listView = (PullToRefreshListView) findViewById(R.id.lv_list);

        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        rightLinearLayout = (LinearLayout) findViewById(R.id.ll_title_in);
        rightImageView = (ImageView) findViewById(R.id.iv_title_image);
        bottomLinearLayout = (LinearLayout) findViewById(R.id.in_bottom);
        selectAllTextView = (TextView) findViewById(R.id.tv_select_all);
        deleteTextView = (TextView) findViewById(R.id.tv_delete);
    }

    /**
     * Every view field used here is set in initView, so that must already have run.
     */
    @Override
    protected void initLogic() {
        selectAllTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        bottomLinearLayout.setVisibility(View.GONE);
        rightLinearLayout.setVisibility(View.VISIBLE);
        rightLinearLayout.setOnClickListener(this);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.drawable.icon_edit);
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("我的消息");
        // Starts out of edit mode so the adapter state agrees with the icon_edit image and the
        // hidden bottom bar set above, which the edit toggle in onClick flips together.
        adapter.setState(false);
        // Only pulling up refreshes, which calls onPullUpToRefresh and loads the next page; the
        // labels below go on the loading layout for that pull-up end.
        listView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        ILoadingLayout loadingLayout = listView.getLoadingLayoutProxy(false, true);
        loadingLayout.setPullLabel(getString(R.string.on_refresh_start));               //刚开始上拉时，提示的信息
        loadingLayout.setRefreshingLabel(getString(R.string.on_pull_down_start));       //正在刷新时，显示的信息
        loadingLayout.setReleaseLabel(getString(R.string.on_refresh_end));              //上拉到一定距离时，显示的信息
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // First load runs with pageNum 1, so the success handler clears the list before filling
        // it.
        getMessageList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item positions run one ahead of the data list, so position 1 maps to list index 0;
        // getIsRead() must not be null or equals throws.
        MessageDetailBean bean = list.get(position - 1);
        // "0" is the value changeMessageState writes back after a successful call, so such rows
        // open directly; any other value goes through changeMessageState first, which opens the
        // page only on success.
        if (bean.getIsRead().equals("0")) {
            Intent intent = new Intent(this, P2WebActivity.class);
            intent.putExtra("com.garteno.alphay.webview.name", "消息详情");
            // The detail page is addressed by URL, with the message id as its query parameter.
            intent.putExtra("com.garteno.alphay.webview.url", Http.URL_WEB_NEWS_DETAIL + "?id=" + bean.getId());
            Log.e("qqq", "onSuccess: "+Http.URL_WEB_NEWS_DETAIL + "?id=" + bean.getId() );
            startActivity(intent);
        } else {
            changeMessageState(bean.getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back://返回
                finish();
                break;
            case R.id.ll_title_in://编辑
                // Entering edit mode clears every row's selection so the bottom bar starts with
                // nothing chosen; leaving it only hides the bar and keeps the flags as they are.
                adapter.setState(!adapter.getState());
                if (adapter.getState()) {
                    rightImageView.setImageResource(R.drawable.edit_complete);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MessageDetailBean bean = list.get(i);
                        bean.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    rightImageView.setImageResource(R.drawable.icon_edit);
                    bottomLinearLayout.setVisibility(View.GONE);

                }
                break;
            case R.id.tv_select_all://全选
                // isSelectAll says what the next tap does: true selects every row and relabels the
                // button 取消全选, false clears them and restores 全选; it flips after either branch so
                // taps alternate.
                if (isSelectAll) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MessageDetailBean bean = list.get(i);
                        bean.setSelected(true);
                    }
                    selectAllTextView.setText("取消全选");
                    adapter.notifyDataSetChanged();
                } else {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MessageDetailBean bean = list.get(i);
                        bean.setSelected(false);
                    }
                    selectAllTextView.setText("全选");
                    adapter.notifyDataSetChanged();

                }

                isSelectAll = !isSelectAll;
                break;
            case R.id.tv_delete:

                // Joins the ids of selected rows with commas, e.g. rows with ids 5 and 9 give
                // "5,9," and the trailing comma is cut to "5,9"; with nothing selected the buffer
                // stays empty and a toast is shown instead of sending a request.
                int size = list.size();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    MessageDetailBean bean = list.get(i);
                    if (bean.isSelected()) {
                        stringBuffer.append(bean.getId());
                        stringBuffer.append(",");
                    }
                }
                if (stringBuffer.length() == 0) {
                    Toast.makeText(this, "请先选择消息", Toast.LENGTH_SHORT).show();
                } else {
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    deleteMessage(stringBuffer.toString());
                }

                break;
        }
    }

    /**
     * 设置半透明状态栏
     *
     * @param on 开关
     */
    private void setTranslucentStatus(boolean on) {
        // ORs FLAG_TRANSLUCENT_STATUS into the window flags when on and clears only that bit when
        // off, leaving the other flags as they were; the change applies through setAttributes.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to page 1 so the success handler replaces the rows instead of appending.
        pageNum = 1;
        getMessageList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNum is as the last successful load left it, so this asks for the next page not yet
        // shown.
        getMessageList();
    }

    /**
     * 获取消息列表
     */
    private void getMessageList() {

        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("pageNum", String.valueOf(pageNum));
        // Each request asks for a fixed page size of 10.
        params.put("pageSize", "10");
        HttpUtil.post(Http.SHOW_MESSAGE, params, MessageListBean.class, new INetCallBack() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object t, String strJson) {
                ShowDialog.cancelProgressDialog();
                MessageListBean bean = (MessageListBean) t;
                // On page 1 the old rows are dropped first, so a reset reload replaces rather than
                // duplicates them.
                if (pageNum == 1) {
                    list.clear();
                }
                // pageNum advances only when rows came back: after page 1 returns rows it becomes
                // 2, while a null or empty page leaves it unchanged so the next pull-up asks for
                // the same page again.
                if (bean.getRows() != null && bean.getRows().size() != 0) {
                    pageNum++;
                    list.addAll(bean.getRows());
                }
                adapter.notifyDataSetChanged();
                // Each outcome, including failure and network error, calls onRefreshComplete so
                // the pull-up indicator stops.
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageActivity.this, strMsg, Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * 改变消息状态
     */
    private void changeMessageState(final String messageId) {
        ShowDialog.showProgressDialog(this);
        // Only messageId is sent here, without the common parameters from Http.getParams() used
        // for the list request.
        AjaxParams params = new AjaxParams("messageId", messageId);
        HttpUtil.post(Http.CHANGE_MESSAGE_STATE, params, null, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object t, String strJson) {
                ShowDialog.cancelProgressDialog();
                // The detail page opens only after the server accepts the change; then each row
                // with this id is set to "0" so a later tap opens it directly.
                Intent intent = new Intent(MyMessageActivity.this, P2WebActivity.class);
                intent.putExtra("com.garteno.alphay.webview.name", "消息详情");
                intent.putExtra("com.garteno.alphay.webview.url", Http.URL_WEB_NEWS_DETAIL + "?id=" + messageId);
                startActivity(intent);

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId().equals(messageId)) {
                        list.get(i).setIsRead("0");
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageActivity.this, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 删除消息
     */
    private void deleteMessage(String messageIds) {
        ShowDialog.showProgressDialog(this);
        // messageIds is the comma-joined string built in onClick, sent under the same messageId
        // key used for a single message.
        AjaxParams params = new AjaxParams("messageId", messageIds);
        HttpUtil.post(Http.DELETE_MESSAGE, params, null, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object t, String strJson) {
                // Leaves edit mode by resetting the icon, adapter state and bottom bar together,
                // then reloads from page 1 so the list is rebuilt from the server's current rows.
                rightImageView.setImageResource(R.drawable.icon_edit);
                adapter.setState(false);
                bottomLinearLayout.setVisibility(View.GONE);
                rightImageView.setImageResource(R.drawable.icon_edit);
                ShowDialog.cancelProgressDialog();
                pageNum = 1;
                getMessageList();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageActivity.this, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyMessageActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });


    }
    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets a record with "1"
        // and the shared Constant active flag is cleared, so onRestart can tell a return from the
        // background from a switch between screens.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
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
        // Only when that shared flag was cleared does a logged-in user get a "0" record; setting
        // it back to true stops a later restart of this or MyPlanActivity from recording the same
        // return twice.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
}
