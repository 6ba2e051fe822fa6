/*
 * Shows the user's collected videos in a pull-up list with the same browse and edit modes as the
 * reading list. The mode is held in this class's own static state field: 1 means browse, where a
 * tap opens the course video screen for a result; any other value means edit, where the bottom bar
 * offers select-all and delete. Each onStart clears the list and requests it again with type "1"
 * and flag "1", and parseData appends the response. A successful delete keeps only the unchecked
 * rows. When the video screen returns result code 1234, onActivityResult marks the tapped row's
 * lock as "1".
 */
package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.MyCollectionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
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
 *
 *我收藏的——视频
 */
public class CollectionVideoFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    View view;
    private PullToRefreshListView lv_act;
    private LinearLayout layout_delete;
    private TextView selectAllTextView;
    private TextView deleteTextView;
    List<FootHistoryInfo> list;
    private MyCollectionAdapter adapter;
    /**
     * This static field is separate from the reading fragment's one and is shared by every
     * instance of this class. 1 means browse mode and any other value means edit mode.
     */
    public static int state = 1;
    /**
     * Ids of the checked rows, each with a comma in front of it. The field is emptied at the start
     * of every delete.
     */
    private String pids = "";
    /**
     * When true, the next select-all tap checks every row. When false, the next tap unchecks them
     * all.
     */
    private boolean isSelectAll = true;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is also set because the network callbacks take the context for the progress
        // dialog from rootView.
        rootView = view = inflater.inflate(R.layout.fragment_list_collection, container, false);

        return view;
    }

    @Override
    protected void initView() {

        lv_act = (PullToRefreshListView) view.findViewById(R.id.lv_list);
        lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        // The whole list comes in one response, so a pull-up has nothing more to load.
        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView.onRefreshComplete();
            }
        });
        layout_delete = (LinearLayout) view.findViewById(R.id.layout_delete);
        selectAllTextView = (TextView) view.findViewById(R.id.tv_select_all);
        deleteTextView = (TextView) view.findViewById(R.id.tv_delete);

        lv_act.setOnItemClickListener(this);
        // At this point refresh has not run, so adapter is still unset. The adapter the list
        // really uses is attached later, by refresh.
        lv_act.setAdapter(adapter);
        // (false, true) selects only the end loading layout, which matches the pull-up mode set
        // above.
        ILoadingLayout startLabels = lv_act.getLoadingLayoutProxy(false, true);
        startLabels.setPullLabel(getString(R.string.on_refresh_start));// 刚拉动时，显示的提示
        startLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));// 刷新时
        startLabels.setReleaseLabel(getString(R.string.on_refresh_end));// 拉动达到一定距离时，显示的提示
    }

    @Override
    protected void initLogic() {
        // The list must exist before refresh, because refresh passes it to the adapter, and before
        // onStart's clear runs.
        list = new ArrayList<FootHistoryInfo>();

        selectAllTextView.setOnClickListener(this);
        deleteTextView.setOnClickListener(this);

        // Starts each instance in browse mode whatever value the shared static field was left
        // with.
        state = 1;
        refresh(state);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched rows are appended, so clearing first stops a return to this screen from listing
        // every video twice.
        if (list != null) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // Both parameters are non-empty here, so getMyCollectList sends type "1" and flag "1".
        getMyCollectList("1", "1");
    }

    public void refresh(int t) {
        state = t;
        if (state == 1) {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
            layout_delete.setVisibility(View.GONE);
        } else {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
            layout_delete.setVisibility(View.VISIBLE);
        }
        // The adapter takes the mode in its constructor, so every mode change builds a new adapter
        // over the same list object.
        adapter = new MyCollectionAdapter(getActivity(), list, state);


        lv_act.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Restores this fragment's mode on the title icon the activity shares with the reading
        // fragment.
        if (state == 1) {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
        } else {
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.finish_icon);
        }
        // An empty list has nothing to edit, so the fragment falls back to browse mode and hides
        // the delete bar.
        if (list.size() == 0) {
            state = 1;
            MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
            layout_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_all:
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
            case R.id.tv_delete:
                // One pass keeps the unchecked rows in temp and collects the checked ids. For
                // example, with rows ids "5"(checked), "6" and "9"(checked), temp holds the "6"
                // row and pids is ",5,9".
                List<FootHistoryInfo> temp = new ArrayList<FootHistoryInfo>();
                pids = "";
                for (int i = 0; i < list.size(); i++) {
                    FootHistoryInfo item = list.get(i);
                    if (!item.isCheckId()) {
                        temp.add(item);
                    } else {
                        addDeleteIds(item.getId());
                    }
                }

                // The list stays as it is until the server confirms. Only the success callback
                // swaps in temp.
                deleteCollect(pids, temp);
                break;

            default:
                break;
        }
    }

    /**
     * The list index of the last tapped row. onActivityResult uses it to tell which row the video
     * screen's result applies to.
     */
    private int clickPosition = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The index is stored before the mode check, so a tap in edit mode also moves it. Position
        // 1 maps to list index 0.
        clickPosition = position - 1;
        if (state == 1) {
            Intent intent = new Intent(getActivity(), OnlineClassVideoActivity.class);
            intent.putExtra("courseId", list.get(clickPosition).getId());
            // The request code 1111 is sent out, but onActivityResult only checks the result code.
            startActivityForResult(intent, 1111);
        }
    }

    private void addDeleteIds(String id) {
        // Puts a comma before each id, so "5" then "9" gives ",5,9".
        pids = pids + "," + id;
    }

    /**
     * Any empty argument is left out of the request rather than sent as an empty value.
     */
    private void getMyCollectList(String type, String flag) {
        AjaxParams params = Http.getParams();
        if (!StringUtils.isEmpty(type)) {
            params.put("type", type);
        }

        if (!StringUtils.isEmpty(flag)) {
            params.put("flag", flag);
        }
        HttpUtil.post(Http.GET_MY_COLLECT_LIST_URL, params, MyCollectListBean.class, new INetCallBack() {

            @Override
            public void onSuccess(Object t, String strMsg) {
                // The progress dialog shown in the callback's onStart is closed on success, on
                // failure and on a network error.
                ShowDialog.cancelProgressDialog();

                MyCollectListBean mb = (MyCollectListBean) t;
                // A null response leaves the list empty, as onStart cleared it.
                if (mb != null) {

                    parseData(mb);
                }
            }

            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();

            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();

            }
        });
    }

    private void parseData(MyCollectListBean mb) {

        // Converts each entry to a FootHistoryInfo and appends it to the list. The adapter is
        // notified once, after all the entries are added.
        for (int i = 0; i < mb.getsCollectList().size(); i++) {
            MyCollectListBean.sCollectList li = mb.getsCollectList().get(i);
            FootHistoryInfo fhb =
                            new FootHistoryInfo(li.getFlag(), li.getFlag(), li.getLogoImgUrl(), li.getPid(), li.getName(),
                                            li.getStudyCount() + "", "", li.getScore(), li.getIsBuy(), false);
            list.add(fhb);
        }
        adapter.notifyDataSetChanged();
    }

    private void deleteCollect(String pids, final List<FootHistoryInfo> temp) {
        AjaxParams params = Http.getParams();
        // With no row checked, pids is an empty string and the request is still sent.
        params.put("pids", pids);
        HttpUtil.post(Http.UNCOLLECT_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object t, String strMsg) {
                ShowDialog.cancelProgressDialog();
                ToastUtil.showShort(strMsg);
                // The list object is refilled in place so that the current adapter, which holds
                // this object, shows the kept rows.
                list.clear();
                list.addAll(temp);
                // Sets the existing adapter to 1, the value refresh uses for browse mode, instead
                // of building a new adapter.
                adapter.setFlag(1);
                MyCollectionActivity.iv_title_image.setImageResource(R.drawable.icon_edit);
                layout_delete.setVisibility(View.GONE);
                state = 1;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onFailure(String strMsg) {
                // A failure leaves edit mode and the check marks unchanged, so the delete can be
                // tried again.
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
        // Any request code is accepted as long as the result code is 1234. The range check ignores
        // the result when the list has been cleared or has shrunk since the tap, and when the
        // tapped index was -1.
        if (resultCode == 1234 && clickPosition >= 0 && clickPosition < list.size()) {
            list.get(clickPosition).setLock("1");
            adapter.notifyDataSetChanged();
        }
    }

}
