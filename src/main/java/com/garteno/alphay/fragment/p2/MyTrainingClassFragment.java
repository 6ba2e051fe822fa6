/*
 * Shows the user's training classes in a list with pull-to-refresh turned off, loaded from the
 * server with a type filter taken from the "selection" argument. A local broadcast switches the
 * list in and out of edit mode. In edit mode a bottom bar appears. Its select-all button flips
 * every row's selection flag, and its delete button posts the selected ids to the server, then
 * passes only the unselected rows to the adapter. The row list is the same instance the adapter
 * was built with, so editing it and calling notifyDataSetChanged refreshes the view. pageType is
 * set in initContentView and handed to the adapter in initLogic, so that order matters.
 */
package com.garteno.alphay.fragment.p2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p2.SignTrainingAdapter;
import com.garteno.alphay.bean.p2.MyTrainingClassBean;
import com.garteno.alphay.bean.p2.TrainingClassListBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyTrainingClassFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "MyTrainingClassFragment";
    /**
     * Serves both as the broadcast action this fragment listens for and as the extra key that
     * carries the command string.
     */
    public static final String PAGE_LOCAL_MANAGER = TAG + ".localBroadcastManager";
    private PullToRefreshListView listView;
    private SignTrainingAdapter adapter;
    /**
     * Stays "-1" until initContentView reads the "selection" argument; a value matching neither
     * case in getHttpData sends no type parameter.
     */
    private String pageType="-1";
    private BroadcastReceiver receiver;
    private LocalBroadcastManager localBroadcastManager;
    private List<MyTrainingClassBean> list;
    private LinearLayout ll_bottom;
    private TextView tv_select_all;
    private TextView tv_delete;
    private boolean isSelectAll = true;//全选的标记
    /**
     * Built by addSubId during a delete tap and reset to null at the start of each tap, so it
     * stays null when no row is selected.
     */
    private String subIdList;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so the layout is inflated and pageType read only on the first
        // call; the arguments must carry a "selection" string.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_my_training_class, null, false);
            pageType = getArguments().getString("selection");

        }
        return rootView;
    }

    @Override
    protected void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_list);
        ll_bottom = (LinearLayout) rootView.findViewById(R.id.in_bottom);
        tv_select_all = (TextView) rootView.findViewById(R.id.tv_select_all);
        tv_delete = (TextView) rootView.findViewById(R.id.tv_delete);
        ll_bottom.setVisibility(View.GONE);
        // Same view as tv_select_all; onClick changes the button's label through this second
        // reference.
        selectAllTextView=(TextView) rootView.findViewById(R.id.tv_select_all);

    }

    private TextView selectAllTextView;
    @Override
    protected void initLogic() {

        // Pull-to-refresh is off, so rows are fetched only when initLogic runs.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        list = new ArrayList<>();
        // The adapter gets the same list instance that parseListData fills and onClick walks,
        // which is why notifyDataSetChanged alone refreshes the rows.
        adapter=new SignTrainingAdapter(rootView.getContext(), list,pageType);
        listView.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction(PAGE_LOCAL_MANAGER);
        localBroadcastManager = LocalBroadcastManager.getInstance(rootView.getContext());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is compared with two fixed literals: the first sets adapter flag 1 and
                // shows the bottom bar, the second sets flag -1 and hides it; any other value
                // changes nothing.
                if(intent.getStringExtra(PAGE_LOCAL_MANAGER).equals("\u7f16\u8f91")){
                    adapter.setFlag(1);
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                if (intent.getStringExtra(PAGE_LOCAL_MANAGER).equals("\u5b8c\u6210")){
                    adapter.setFlag(-1);
                    ll_bottom.setVisibility(View.GONE);
                }
            }
        };
        localBroadcastManager.registerReceiver(receiver, filter);
        tv_select_all.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        getHttpData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is registered only in initLogic; the null check skips unregistering when
        // initLogic never ran.
        if (localBroadcastManager!=null){
            localBroadcastManager.unregisterReceiver(receiver);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all://全选
                // Example: with three rows and isSelectAll true, all three become selected and the
                // label changes; the next tap clears all three, restores the label and sets the
                // flag back to true.
                if (isSelectAll) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        list.get(i).setSelect(true);
                    }
                    selectAllTextView.setText("\u53d6\u6d88\u5168\u9009");
                } else {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        MyTrainingClassBean bean = list.get(i);
                        bean.setSelect(false);
                    }
                    selectAllTextView.setText("\u5168\u9009");
                }
                adapter.notifyDataSetChanged();
                isSelectAll = !isSelectAll;
                break;
            case R.id.tv_delete://删除
                // Splits the rows: selected ids go into subIdList and unselected beans into
                // listTmp, which reaches the adapter only after the server confirms the delete.
                List<MyTrainingClassBean> listTmp = new ArrayList<>();
                subIdList = null;
                for (MyTrainingClassBean bean : list) {
                    if (bean.isSelect()) {
                        addSubId(bean.getId());
                    } else {
                        listTmp.add(bean);
                    }
                }
                deleteMyClass(getSubId(),listTmp);
                break;
        }
    }

    // appends the id to the comma-separated list sent to the server
    private void addSubId(String id) {
        // Example: ids 7 then 9 give "7,9," with a trailing comma.
        subIdList = (subIdList == null ? "" : subIdList) + id + ",";
    }
    private String getSubId(){
        return subIdList;
    }
    private void getHttpData(){
        AjaxParams params=Http.getParams();
        // The first case literal sends type 1 and the second sends type 2; any other pageType,
        // including the default "-1", leaves type out of the request.
        switch (pageType){
            case "\u5df2\u62a5\u540d"://"type":1 1.已报名 2.已结束
                params.put("type","1");
                break;
            case "\u5df2\u7ed3\u675f":
                params.put("type","2");
                break;
        }
        // The progress dialog opened in onStart is closed on the success, failure and
        // network-error paths alike.
        HttpUtil.post(Http.SEARCH_MY_TRAINING_CLASS_LIST, params, TrainingClassListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }
            @Override
            public void onSuccess(Object obj, String msg) {
                TrainingClassListBean bean=(TrainingClassListBean) obj;
                if (bean!=null){
                    // parseListData appends rather than replaces, so each call adds to whatever
                    // rows the list already holds.
                    parseListData(bean);
                }
                ShowDialog.cancelProgressDialog();
            }
            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }
            @Override
            public void onNetError(Throwable arg0, int arg1, String arg2) {
                ToastUtil.showShort("\u7f51\u7edc\u9519\u8bef");
                ShowDialog.cancelProgressDialog();
            }
        });
    }
    private void parseListData(TrainingClassListBean bean) {
        for (int i = 0; i < bean.getRows().size(); i++) {
            MyTrainingClassBean classBean = new MyTrainingClassBean();
            TrainingClassListBean.Rows rows = bean.getRows().get(i);
            classBean.setSeatNo(rows.getSeatNo());
            // Address, date and period strings get fixed label prefixes here, and the period also
            // gets a unit suffix, so the adapter can display them as they are.
            classBean.setAddress("\u57f9\u8bad\u5730\u533a\uff1a"+rows.getTrainingAreaName());
            classBean.setId(rows.getId());
            // Any showFiles value other than "1" means the row has no PDF.
            boolean hasPdf = rows.getShowFiles().equals("1")?true:false;
            classBean.setHasPdf(hasPdf);
            classBean.setLogoState(rows.getTrainingType());
            classBean.setTime("\u57f9\u8bad\u65e5\u671f\uff1a"+rows.getTrainingPeriodStr());
            classBean.setWeeks("\u57f9\u8bad\u5468\u671f\uff1a"+rows.getTrainingPeriod()+"\u5929");
            classBean.setTitle(rows.getClassName());
            classBean.setFollowActive(rows.getFollowActive());
            list.add(classBean);
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteMyClass(String subIdList, final List<MyTrainingClassBean> listTmp) {
        AjaxParams params=Http.getParams();
        params.put("subId",subIdList);
        HttpUtil.post(Http.DELETE_MY_TRAINING_CLASS, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }
            @Override
            public void onSuccess(Object obj, String msg) {
                // On success, sends a local broadcast whose action and extra key are both
                // "MyTrainingClassActivity", with a fixed status literal as the value; it then
                // hides the bottom bar and gives the unselected rows to the adapter through
                // upDateList.
                Intent intent = new Intent();
                intent.setAction("MyTrainingClassActivity");
                intent.putExtra("MyTrainingClassActivity", "\u5df2\u5b8c\u6210");
                LocalBroadcastManager.getInstance(rootView.getContext()).sendBroadcast(intent);
                ll_bottom.setVisibility(View.GONE);
                adapter.upDateList(listTmp);
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }
            @Override
            public void onFailure(String msg) {
                // On failure the rows and their selection flags stay as they were, so the user can
                // retry the delete.
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }
            @Override
            public void onNetError(Throwable arg0, int arg1, String arg2) {
                ToastUtil.showShort("\u7f51\u7edc\u9519\u8bef");
                ShowDialog.cancelProgressDialog();
            }
        });

    }





}
