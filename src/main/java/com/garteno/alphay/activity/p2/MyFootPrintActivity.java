/*
 * Shows the user's browsing footprints as a paged list fetched from the server, ten items per
 * request. Pulling down reloads from page 1, and pulling up requests the next page. The title edit
 * icon switches into edit mode, which shows row check boxes and a bottom bar with select-all and
 * delete. Delete collects the checked item ids into a comma-separated string, posts it, and
 * removes the same positions from the list on success. Outside edit mode, tapping a row opens a
 * video or document screen by item type, and a result code of 1234 marks that row's lockFlag as
 * "1".
 */
package com.garteno.alphay.activity.p2;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p2.MyFootPrintAdapter;
import com.garteno.alphay.bean.p2.MyFootPrintBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 个人设置：我的足迹
 */
public class MyFootPrintActivity extends BaseActivity implements View
        .OnClickListener {

    private LinearLayout backLinearLayout;
    private LinearLayout ll_title_in;
    private ImageView iv_title_image;
    private TextView titleTextView;
    private PullToRefreshListView lv_act;
    private MyFootPrintAdapter adapter;
    /**
     * Backing list shared with the adapter; every change is followed by notifyDataSetChanged.
     */
    List<MyFootPrintBean.RowsEntity.CsListTmp> list;
    private LinearLayout bottomLinearLayout;
    private TextView selectAllTextView;
    private TextView deleteTextView;
    /**
     * Next page to request. It is reset to 1 by pull-down and advanced only after a response
     * carries at least one item.
     */
    private int httpPage = 1;
    /**
     * When true, the next select-all click checks every item; when false, it unchecks them.
     */
    private boolean isSelectAll = true;
    private boolean isEdit = false;
    /**
     * List index of the last tapped row, used by onActivityResult to find the item to update.
     */
    private int clickPosition = 0;
    int num = 1;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_message);
    }

    @Override
    protected void initView() {
        lv_act = (PullToRefreshListView) findViewById(R.id.lv_list);
        // BOTH enables pull-down refresh and pull-up paging, which are handled by the two listener
        // methods below.
        lv_act.setMode(PullToRefreshBase.Mode.BOTH);

        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_title_in = (LinearLayout) findViewById(R.id.ll_title_in);
        iv_title_image = (ImageView) findViewById(R.id.iv_title_image);
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        iv_title_image.setLayoutParams(imageLayoutParams);

        bottomLinearLayout = (LinearLayout) findViewById(R.id.in_bottom);
        bottomLinearLayout.setVisibility(View.GONE);
        selectAllTextView = (TextView) findViewById(R.id.tv_select_all);
        deleteTextView = (TextView) findViewById(R.id.tv_delete);
    }

    @Override
    protected void initLogic() {
        //构建标题栏UI
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        list = new ArrayList<>();
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(getResources().getText(R.string.my_foot_point));
        ll_title_in.setVisibility(View.VISIBLE);
        iv_title_image.setVisibility(View.VISIBLE);
        iv_title_image.setBackgroundResource(R.drawable.icon_edit);
        iv_title_image.setOnClickListener(this);

        adapter = new MyFootPrintAdapter(this, list);
        lv_act.setAdapter(adapter);

        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int
                    arg2, long arg3) {

                // Row positions run one ahead of list indices here, so subtracting 1 maps the
                // tapped row to its item; for example, position 1 is list.get(0).
                clickPosition = arg2 - 1;
                Intent intent = new Intent();
                if (isEdit == false) {
                    // Type "1" opens the video screen with the item's pid and category, and type
                    // "2" opens the document screen with its pid. Any other type leaves the intent
                    // without a component, so the check below skips starting an activity.
                    if ("1".equals(list.get(arg2 - 1).getType())) {
                        intent.setClass(MyFootPrintActivity.this,
                                OnlineClassVideoActivity.class);
                        intent.putExtra("courseId", list.get(arg2 - 1).getPid
                                ());
                        intent.putExtra("FLAG", list.get(arg2 - 1).getCategory
                                ());

                    }
                    if ("2".equals(list.get(arg2 - 1).getType())) {
                        intent.setClass(MyFootPrintActivity.this,
                                DocumentIntroductionActivity.class);
                        intent.putExtra("id", list.get(arg2 - 1).getPid());
                        intent.putExtra("show", true);
                    }
                    if (null != intent.getComponent()) {
                        // onActivityResult reacts to the result code 1234 and does not check this
                        // request code.
                        startActivityForResult(intent, 1111);
                    }
                } else {
                    ToastUtil.showShort("请取消编辑状态");

                }
            }
        });

        lv_act.setOnRefreshListener(new PullToRefreshBase
                .OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView>
                                                    refreshView) {
                // Resetting to page 1 makes the success handler clear the list before appending,
                // so a pull-down replaces the contents instead of adding to them.
                httpPage = 1;
                getHttpList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView>
                                                  refreshView) {
                // Uses the current httpPage, which the previous successful response has already
                // advanced.
                getHttpList();
            }
        });

        selectAllTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);


        // First load runs with httpPage at 1.
        getHttpList();
    }

    private void setData(MyFootPrintBean entity) {
        // Appends the csList of the first row only. The caller has already checked that it exists
        // and is non-empty.
        list.addAll(((MyFootPrintBean.RowsEntity) entity.getRows().get(0)).getCsList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_image:
                // The icon, check column and bottom bar change according to the old isEdit value,
                // and only afterwards is the flag flipped.
                if (isEdit == false) {
                    adapter.setShowLeftCheck(true);
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    iv_title_image.setBackgroundResource(R.drawable
                            .edit_complete);

                } else {
                    adapter.setShowLeftCheck(false);
                    bottomLinearLayout.setVisibility(View.GONE);
                    iv_title_image.setBackgroundResource(R.drawable
                            .icon_edit);

                }
                adapter.notifyDataSetChanged();
                isEdit = !isEdit;
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.tv_select_all:
                // Checks or unchecks every item currently loaded, then relabels the button to
                // offer the opposite action.
                if (isSelectAll == true) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setCheckId(true);
                    }
                    selectAllTextView.setText("取消全选");
                    adapter.notifyDataSetChanged();
                } else {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setCheckId(false);
                    }
                    selectAllTextView.setText("全选");
                    adapter.notifyDataSetChanged();
                }
                isSelectAll = !isSelectAll;
                break;

            case R.id.tv_delete:
                int size = list.size();
                // removePos holds -1 for unchecked items and the item's own index for checked
                // ones. For example, with four items where indices 1 and 3 are checked, removePos
                // is [-1,1,-1,3] and recordIds becomes "id1,id3," before trimming.
                int[] removePos = new int[size];
                for (int i = 0; i < size; i++) {
                    removePos[i] = -1;
                }

                StringBuffer recordIds = new StringBuffer();

                for (int i = 0; i < size; i++) {
                    MyFootPrintBean.RowsEntity.CsListTmp checkObject
                            = list.get(i);
                    if (checkObject.isCheckId()) {
                        recordIds.append(checkObject.getId());
                        recordIds.append(",");
                        removePos[i] = i;
                    }
                }
                // An empty buffer means nothing was checked, so no request is sent.
                if (0 == recordIds.length()) {
                    Toast.makeText(this, "请先选择足迹", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Drops the trailing comma left by the loop, giving "id1,id3".
                    recordIds.deleteCharAt(recordIds.length() - 1);
                    deleteMessage(recordIds.toString(), removePos);
                }
                break;
            default:
                break;
        }
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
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

    /**
     * 获取网络数据
     */
    private void getHttpList() {
        AjaxParams param = Http.getParams();
        // Pages are 1-based, and each request asks for ten items.
        param.put("page", "" + httpPage);
        param.put("pageSize", "10");

        HttpUtil.post(Http.GET_MY_SCAN_RECI_ORD, param, MyFootPrintBean.class,
                new INetCallBack() {

                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(MyFootPrintActivity
                                .this);
                    }

                    @Override
                    public void onSuccess(Object obj, String msg) {

                        MyFootPrintBean entity = (MyFootPrintBean) obj;
                        // The list changes only when the first row has a non-empty csList. An
                        // empty or malformed response leaves the list and httpPage as they were,
                        // even on page 1.
                        if (null != entity && null != entity.getRows
                                () && !entity.getRows().isEmpty()
                                && null != entity.getRows().get(0)
                                && null != ((MyFootPrintBean.RowsEntity) entity.getRows().get(0))
                                .getCsList() && ((MyFootPrintBean.RowsEntity) entity.getRows().get(0))
                                .getCsList().size() > 0) {

                            if (httpPage == 1) {
                                list.clear();
                            }

                            // Advancing the page before appending means the next pull-up requests
                            // the following page.
                            httpPage++;
                            setData(entity);
                        }
                        // Both outcomes end the pull animation and close the progress dialog, so
                        // neither is left showing.
                        lv_act.onRefreshComplete();
                        ShowDialog.cancelProgressDialog();

                    }

                    @Override
                    public void onFailure(String errorNo) {
                        lv_act.onRefreshComplete();
                        // Shows the errorNo string from the callback as the toast text.
                        ToastUtil.showShort(errorNo);
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onNetError(Throwable arg0, int arg1, String
                            str) {
                        lv_act.onRefreshComplete();
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort("网络错误");
                    }

                });
    }

    /**
     * 删除足迹
     */
    private void deleteMessage(String recordIds, final int[] removePos) {
        AjaxParams param = Http.getParams();
        // Sends the comma-joined ids as a single recordId parameter.
        param.put("recordId", recordIds);

        HttpUtil.post(Http.DELETE_MY_SCAN_RECI_ORD, param, BaseNetBean.class,
                new INetCallBack() {

                    @Override
                    public void onStart() {
                        ShowDialog.showProgressDialog(MyFootPrintActivity
                                .this);
                    }

                    @Override
                    public void onSuccess(Object obj, String msg) {

                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort(msg);
                        // Walks from the end so that removing an index does not shift the indices
                        // still to be removed. With [-1,1,-1,3], index 3 goes first and then index
                        // 1. The positions refer to the list as it stood when delete was tapped.
                        for (int i = removePos.length - 1; i >= 0; i--) {
                            int removeData = removePos[i];
                            if (-1 != removeData) {
                                list.remove(i);
                            }
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String errorNo) {
                        ShowDialog.cancelProgressDialog();
                        ToastUtil.showShort(errorNo);
                    }

                    @Override
                    public void onNetError(Throwable arg0, int arg1, String
                            str) {
                        ToastUtil.showShort("网络错误");
                        ShowDialog.cancelProgressDialog();
                    }

                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        //如果在后台，设置登录状态为在后台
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
        //如果在前台，设置登录状态为在前台
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1234 marks the last tapped row's lockFlag as "1" and redraws the list.
        if (resultCode == 1234) {
            list.get(clickPosition).setLockFlag("1");
            adapter.notifyDataSetChanged();
        }
    }
}
