/*
 * Shows a paged list of messages of one type, loaded ten per request, with pull-down reloading
 * page 1 and pull-up fetching the next page. Tapping a message opens its detail page. A message
 * whose isRead is not "0" is first reported to CHANGE_MESSAGE_STATE and marked "0" locally. The
 * edit icon toggles an edit mode whose bottom bar offers select-all and deletion of the selected
 * messages as one comma-joined id string. After a deletion, or on return from a detail opened
 * through the read-state call, the host MyMessageNewActivity is asked to checkTab. The list,
 * pageNum and isSelectAll are shared by all these paths.
 */
package com.garteno.alphay.fragment;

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

import com.garteno.alphay.R;
import com.garteno.alphay.activity.MyMessageNewActivity;
import com.garteno.alphay.adapter.p2.MyMessageAdapter;
import com.garteno.alphay.base.BaseNoLazyFragment;
import com.garteno.alphay.bean.p2.MessageDetailBean;
import com.garteno.alphay.bean.p2.MessageListBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 消息 fragment
 */
public class MessageFragment extends BaseNoLazyFragment implements AdapterView.OnItemClickListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshListView listView;
    ImageView iv_edit;
    TextView selectAllTextView;
    TextView deleteTextView;
    LinearLayout bottomLinearLayout;
    private List<MessageDetailBean> list;
    private MyMessageAdapter adapter;
    /**
     * Sent as the "type" request parameter, and restored from the arguments in initView.
     */
    private String type = "";
    /**
     * Next page to request. It starts at 1, advances only when a non-empty page arrives, and is
     * reset to 1 on pull-down and after a deletion.
     */
    private int pageNum = 1;

    /**
     * Reset to true whenever edit mode is toggled and after a successful deletion.
     */
    private boolean isSelectAll = true;//下次点击全选按钮时是否全选
    public static MessageFragment getInstance(String type) {
        MessageFragment messageFragment = new MessageFragment();
        messageFragment.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        messageFragment.setArguments(args);
        return messageFragment;
    }
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type", type);
        }
        list = new ArrayList<>();
        // The adapter holds this same list instance, so the later clear/addAll calls followed by
        // notifyDataSetChanged update the display; reassigning list would detach it.
        adapter = new MyMessageAdapter(mActivity, list);
    }

    @Override
    protected void initData() {
        selectAllTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);


        bottomLinearLayout.setVisibility(View.GONE);

        // Starts outside edit mode, matching the bottom bar that was just hidden.
        adapter.setState(false);

        // BOTH enables pull-down refresh and pull-up loading. The labels below are set only on the
        // end (pull-up) loading layout.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel(getString(R.string.on_refresh_start));// 刚下拉时，显示的提示
        endLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));// 刷新时
        endLabels.setReleaseLabel(getString(R.string.on_refresh_end));// 下来达到一定距离时，显示的提示
        listView.setOnRefreshListener(this);
        iv_edit.setOnClickListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e("qqq", "initData: "+type);
        getMessageList();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List-view positions are one ahead of list indexes here, so position 1 maps to
        // list.get(0).
        MessageDetailBean messageDetailBean = list.get(position - 1);
        if (messageDetailBean.getIsRead().equals("0")) {
            Intent intent = new Intent(mActivity, P2WebActivity.class);
            intent.putExtra("com.garteno.alphay.webview.name", "消息详情");
            intent.putExtra("com.garteno.alphay.webview.url", Http.URL_WEB_NEWS_DETAIL + "?id=" + messageDetailBean.getId());
            Log.e("qqq", "onSuccess: "+Http.URL_WEB_NEWS_DETAIL + "?id=" + messageDetailBean.getId());
            startActivity(intent);
        } else {
            changeMessageState(messageDetailBean.getId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //消息管理编辑
            case R.id.iv_edit:
                Log.e("qqq", "onClick: iv_edit");
                // Entering edit mode clears every selection, so each edit session starts with
                // nothing selected.
                adapter.setState(!adapter.getState());
                if (adapter.getState()) {
                    iv_edit.setImageResource(R.drawable.edit_complete);
                    //选择都为false
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MessageDetailBean messageDetailBean = list.get(i);
                        messageDetailBean.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    bottomLinearLayout.setVisibility(View.VISIBLE);


                } else {
                    iv_edit.setImageResource(R.drawable.icon_edit);
                    bottomLinearLayout.setVisibility(View.GONE);
                }
                // Both branches reset the label and flag, so the next select-all tap selects
                // everything.
                selectAllTextView.setText("全选");
                isSelectAll = true;
                break;
            //删除
            case R.id.tv_delete:
                // Joins the ids of selected messages. For example, ids 5 and 9 give "5,9," and the
                // trailing comma is removed to make "5,9". An empty buffer means nothing is
                // selected.
                int size = list.size();
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    MessageDetailBean messageDetailBean = list.get(i);
                    if (messageDetailBean.isSelected()) {
                        stringBuffer.append(messageDetailBean.getId());
                        stringBuffer.append(",");
                    }
                }
                if (stringBuffer.length() != 0) {
                    stringBuffer.deleteCharAt(stringBuffer.length()-1);
                    deleteMessage(stringBuffer.toString());
                } else {
                    Toast.makeText(mActivity, "请先选择消息", Toast.LENGTH_SHORT).show();
                }
                break;
            //全选
            case R.id.tv_select_all:
                // isSelectAll decides whether this tap selects or clears every message. The flag
                // and the label text then flip together.
                if (isSelectAll) {
                    int sizeTmp = list.size();
                    for (int i = 0; i < sizeTmp; i++) {
                        MessageDetailBean messageDetailBean = list.get(i);
                        messageDetailBean.setSelected(true);
                    }
                    selectAllTextView.setText("取消全选");
                    adapter.notifyDataSetChanged();
                } else {
                    int sizeTmp = list.size();
                    for (int i = 0; i < sizeTmp; i++) {
                        MessageDetailBean messageDetailBean = list.get(i);
                        messageDetailBean.setSelected(false);
                    }
                    selectAllTextView.setText("全选");
                    adapter.notifyDataSetChanged();

                }
                isSelectAll = !isSelectAll;
                break;
        }
    }

    //设置透明状态栏
    private void setTranslucentStatus(boolean on) {
        Window win = mActivity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets the translucent-status bit, and AND with its complement clears only that
            // bit, leaving the other window flags intact.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    //===================无限分页刷新

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // A pageNum of 1 makes getMessageList's success handler clear the list before adding rows.
        pageNum = 1;
        getMessageList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // pageNum already points past the last loaded page, so no increment is needed here.
        getMessageList();
    }
    //========================================= 网络请求
    //获取信息列表
    private void getMessageList() {
        // The progress dialog opened here is cancelled, and the refresh animation ended, in each
        // of the three completion callbacks.
        ShowDialog.showProgressDialog(mActivity);
        AjaxParams ajaxParams = Http.getParams();
        ajaxParams.put("pageNum", String.valueOf(pageNum));
        ajaxParams.put("pageSize", "10");
        ajaxParams.put("type", type);
        Log.e("qqq", Http.SHOW_MESSAGE_NEW + "?" + ajaxParams.getParamString());
        HttpUtil.post(Http.SHOW_MESSAGE_NEW, ajaxParams, MessageListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                ShowDialog.cancelProgressDialog();
                MessageListBean messageListBean = (MessageListBean) t;
                // Page 1 replaces the list, and later pages append. A null or empty page leaves
                // pageNum unchanged, so the next pull-up asks for the same page again. For
                // example, after pages 1 and 2 pageNum is 3, and an empty page 3 keeps it at 3.
                if (pageNum == 1) {
                    list.clear();
                }
                if (messageListBean.getRows() == null || messageListBean.getRows().size() == 0) {
                } else {
                    pageNum++;
                    list.addAll(messageListBean.getRows());
                }
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
                listView.onRefreshComplete();
            }
        });
    }

    //把消息修改为已读
    private void changeMessageState(final String messageId) {
        // No response class is given. On success, the detail opens with request code 300 so
        // onActivityResult can refresh the host tab, and the local item is marked read.
        ShowDialog.showProgressDialog(mActivity);
        AjaxParams ajaxParams = new AjaxParams("messageId", messageId);
        HttpUtil.post(Http.CHANGE_MESSAGE_STATE, ajaxParams, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Intent intent = new Intent(mActivity, P2WebActivity.class);
                intent.putExtra("com.garteno.alphay.webview.name", "消息详情");
                intent.putExtra("com.garteno.alphay.webview.url", Http.URL_WEB_NEWS_DETAIL + "?id=" + messageId);
                startActivityForResult(intent, 300);
                // Every item with a matching id is updated, so duplicates are all marked "0".
                for (int i = 0; i < list.size(); i++) {
                    MessageDetailBean messageDetailBean = list.get(i);
                    if (messageDetailBean.getId().equals(messageId)) {
                        messageDetailBean.setIsRead("0");
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //删除消息
    private void deleteMessage(String messageId) {
        // messageId may hold several ids joined by commas, as built in onClick.
        ShowDialog.showProgressDialog(mActivity);
        AjaxParams params = new AjaxParams("messageId", messageId);
        HttpUtil.post(Http.DELETE_MESSAGE, params, null, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object t, String strMsg) {
                // A successful delete leaves edit mode, resets the select-all state and reloads
                // from page 1.
                iv_edit.setImageResource(R.drawable.icon_edit);
                adapter.setState(false);
                bottomLinearLayout.setVisibility(View.GONE);
                iv_edit.setImageResource(R.drawable.icon_edit);
                ShowDialog.cancelProgressDialog();
                pageNum = 1;
                isSelectAll = true;
                selectAllTextView.setText("全选");
                // checkTab is called only when the host is MyMessageNewActivity.
                if (mActivity != null) {
                    if (mActivity instanceof MyMessageNewActivity) {
                        ((MyMessageNewActivity) mActivity).checkTab();
                    }
                }
                getMessageList();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mActivity, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mActivity, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 300 matches only the startActivityForResult in changeMessageState. Details opened
        // directly with startActivity never reach this branch, and the result code is ignored.
        if (requestCode == 300 && mActivity != null) {
            if (mActivity instanceof MyMessageNewActivity) {
                ((MyMessageNewActivity) mActivity).checkTab();
            }
        }
    }

}
