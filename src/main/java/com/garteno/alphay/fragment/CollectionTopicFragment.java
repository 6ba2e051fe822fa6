/*
 * Shows collected items of type "3", fetched from the collect-list endpoint, in a pull-to-refresh
 * list that has a browse mode and an edit mode for bulk removal. The static state field picks the
 * mode. Value 1 shows the edit icon in MyCollectionActivity's title image and hides the delete
 * bar; any other value shows the finish icon and the bar. refresh() rebuilds the adapter for the
 * current mode. The list is cleared and reloaded on each onStart and onHiddenChanged. Deleting
 * posts the checked ids, then keeps only the unchecked rows and returns to mode 1.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.MyCollectionActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.adapter.p2.MyCollectionAdapter;
import com.garteno.alphay.bean.p4.MyCollectListBean;
import com.garteno.alphay.data.p2.FootHistoryInfo;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 收藏-话题
 */

public class CollectionTopicFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Owned here and handed to every adapter that refresh() builds, so each change is made in
     * place and followed by notifyDataSetChanged().
     */
    List<FootHistoryInfo> list;
    private PullToRefreshListView lv_act;
    private MyCollectionAdapter adapter;
    private LinearLayout layout_delete;
    private TextView selectAllTextView, deleteTextView;
    View view;
    /**
     * Static, so the value is shared by every instance of this class and outlives any one of them;
     * 1 is browse mode and any other value is edit mode.
     */
    public static int state = 1;
    /**
     * Holds the accumulated ids, each with a leading comma. For example, ids 5 and 9 give ",5,9".
     * The string is reset at the start of each delete, so it holds only the rows checked then.
     */
    private String pids = "";
    /**
     * True when the next select-all tap should check every row; it is flipped after each tap.
     */
    private boolean isSelectAll = true;
    /**
     * Index into list of the last tapped row, read back in onActivityResult.
     */
    private int clickPosition = 0;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_list_collection,
                container, false);
        rootView=view;
        return view;
    }

    @Override
    protected void initView() {
        lv_act = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        // Only pulling up at the end of the list is enabled.
        lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        layout_delete = (LinearLayout) view.findViewById(R.id.layout_delete);
        selectAllTextView = (TextView) view.findViewById(R.id.tv_select_all);
        deleteTextView = (TextView) view.findViewById(R.id.tv_delete);
        lv_act.setOnItemClickListener(this);
    }

    @Override
    protected void initLogic() {
        list = new ArrayList<FootHistoryInfo>();
        selectAllTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);
        // Resets the shared static mode, since another instance may have left it in edit mode.
        state=1;
        refresh(state);
    }

    @Override
    public void onStart() {
        super.onStart();
        getNewListData();
    }

    private void getNewListData() {
        // The list is null before initLogic. Once it exists, it is emptied and the adapter
        // notified before the fetch, so the reply replaces the rows instead of adding to them.
        if (null != list) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // Type "3" is sent, and the empty flag is left out of the request.
        getMyCollectList("3", "");
    }


    public void refresh(int mstate) {
        state=mstate;
        if (state == 1) {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
            layout_delete.setVisibility(View.GONE);
        } else {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
            layout_delete.setVisibility(View.VISIBLE);
        }
        // A new adapter is built on each call because the mode goes to its constructor; it still
        // shares the same list.
        adapter = new MyCollectionAdapter(getActivity(), list, state);
        lv_act.setAdapter(adapter);
        // The three loading labels are set on the layouts chosen by getLoadingLayoutProxy(false,
        // true).
        ILoadingLayout startLabels = lv_act
                .getLoadingLayoutProxy(false, true);

        startLabels.setPullLabel(getString(R.string.on_refresh_start));
        startLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));
        startLabels.setReleaseLabel(getString(R.string.on_refresh_end));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                // Unchecked rows go to tempList and stay; checked rows add their ids to pids. With
                // ids 2 (checked), 4 and 6 (checked), pids becomes ",2,6" and tempList holds only
                // the row with id 4.
                List<FootHistoryInfo> tempList = new ArrayList<>();
                pids = "";
                for (int i = 0; i < list.size(); i++) {
                    FootHistoryInfo d = list.get(i);
                    if (!d.isCheckId()) {
                        tempList.add(d);
                    } else {
                        addDeleteIds(d.getId());
                    }
                }
                // The list itself is changed only after the server confirms, in onSuccess.
                deleteCollect(pids, tempList);
                break;
            case R.id.tv_select_all:
                // Checks or unchecks every row, then swaps the button label to the opposite
                // action.
                if (isSelectAll) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheckId(true);
                        adapter.notifyDataSetChanged();
                    }
                    selectAllTextView.setText("取消全选");
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheckId(false);
                        adapter.notifyDataSetChanged();
                    }
                    selectAllTextView.setText("全选");
                }
                isSelectAll = !isSelectAll;

                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing, and first resets the title icon to match the current
        // mode.
        if (state == 1) {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
        } else {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
        }
        // An empty list forces browse mode and hides the delete bar.
        if(list.size()==0){
            state=1;
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
            layout_delete.setVisibility(View.GONE);
        }
        getNewListData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position is shifted down by one, so tapping position 1 opens list item 0.
        clickPosition=position-1;
        // Only browse mode opens the detail screen; in edit mode this handler does nothing else.
        if(state == 1){
            Intent intent1 = new Intent(rootView.getContext(),
                    ExpertsDetailActivity.class);
            intent1.putExtra("IS_MINE", true);
            intent1.putExtra("PID", (list.get(clickPosition).getId()));
            startActivityForResult(intent1, 1111);
        }

    }

    private void addDeleteIds(String id) {
        pids += (","+id);
    }

    private void getMyCollectList(String type, String flag) {
        AjaxParams param = Http.getParams();
        if (!StringUtils.isEmpty(type)) param.put("type", type);
        if (!StringUtils.isEmpty(flag)) param.put("flag", flag);
        HttpUtil.post(Http.GET_MY_COLLECT_LIST_URL,param,MyCollectListBean.class,new INetCallBack(){
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object result, String message) {
                ShowDialog.cancelProgressDialog();
                MyCollectListBean tempBean = (MyCollectListBean)result;
                // A null result leaves the list unchanged. Results are always appended, so callers
                // clear the list first.
                if(tempBean != null) parseData(tempBean);
            }

            @Override
            public void onFailure(String message) {
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    private void parseData(MyCollectListBean tempBean) {
        for(int i=0;i<tempBean.getsCollectList().size();i++){
            MyCollectListBean.sCollectList b = (MyCollectListBean.sCollectList) tempBean.getsCollectList().get(i);
            // Each row starts unchecked, and one text field is filled with an empty string.
            FootHistoryInfo info = new FootHistoryInfo(b.getType(),b.getFlag(),b.getLogoImgUrl(),
                    b.getPid(),b.getName(),b.getStudyCount(),"",b.getScore(),b.getIsBuy(),false);
            list.add(info);
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteCollect(String pid,final List<FootHistoryInfo> tempList){
        AjaxParams param = Http.getParams();
        param.put("pids",pid);
        HttpUtil.post(Http.UNCOLLECT_URL,param,BaseNetBean.class,new INetCallBack(){
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object result, String message) {
                // The list is rebuilt from tempList, the delete bar is hidden, and the mode is
                // reset to 1 on both the field and the adapter, without building a new adapter the
                // way refresh() does.
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(message);
                list.clear();
                list.addAll(tempList);
                MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
                layout_delete.setVisibility(View.GONE);
                adapter.setFlag(1);
                state=1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                // On failure only the progress dialog is closed; the rows, their checks and the
                // mode stay as they were.
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not the request code. This is skipped when the list has
        // been emptied for a reload in between.
        if(resultCode == 1234 && clickPosition >= 0 && clickPosition < list.size()){
            list.get(clickPosition).setLock("1");
            adapter.notifyDataSetChanged();
        }
    }
}
