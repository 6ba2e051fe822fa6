/*
 * Shows a paged list of topics from the server and loads the next page each time the user pulls up
 * at the bottom. initLogic wires the list, its adapter and listeners, then requests page 1. Each
 * pull-up calls searchTopic with the current httpPage. A successful response goes through
 * parseSearchData, which appends the rows to searchList and moves httpPage on. Tapping a row opens
 * an expert detail screen with that row's id, and the search icon opens a separate search screen.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.SearchTopicActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.adapter.p1.CloudTopicAdapter;
import com.garteno.alphay.bean.p2.SearchTopicBean;
import com.garteno.alphay.bean.p2.SearchTopicRowsBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMListView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.ILoadingLayout;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBMListView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 云院长 首页 云话题 fragment
 */
public class CloudTopicFragment extends BaseFragment implements View.OnClickListener{
    public static final String TAG = "CloudTopicFragment";
    private PullToRefreshBMListView lv_act;
    private ImageView iv_search;

    private List<SearchTopicRowsBean> searchList;
    private CloudTopicAdapter adapter;
    /**
     * Next page number to request, starting at 1. It only advances after a response with at least
     * one row, so a pull-up after an empty page asks for the same page again.
     */
    private int httpPage = 1;


    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = createFragmentView(inflater, container, R.layout.fg_tab_cloud_topic);
        // A missing view is only logged, and null is still returned to the base class.
        if(rootView == null){
            LogUtil.d(TAG,"fragment view is not created！");
        }
        return rootView;
    }

    @Override
    protected void initView() {
        lv_act = (PullToRefreshBMListView) rootView.findViewById(R.id.fg_tab_cloud_topic_lv);
        iv_search = (ImageView) rootView.findViewById(R.id.fg_tab_cloud_topic_search);
    }

    @Override
    protected void initLogic() {
        httpPage = 1;

        searchList = new ArrayList<>();

        // Only the pull-up gesture triggers onRefresh, so the list loads further pages and never
        // reloads from the top.
        lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        adapter = new CloudTopicAdapter(rootView.getContext(),searchList);
        lv_act.setAdapter(adapter);
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),ExpertsDetailActivity.class);
                // The row is read at position - 1, so position 0 is treated as a non-data row and
                // the first topic sits at position 1. When the id is null, the screen opens
                // without an ID extra.
                if(searchList!= null && searchList.get(position-1).getId()!= null){
                    intent.putExtra("ID", searchList.get(position-1).getId());
                }
                startActivity(intent);
            }
        });

        iv_search.setOnClickListener(this);

        // The second flag asks for the end (pull-up) loading layout, which matches the
        // pull-up-only mode set above.
        ILoadingLayout startLabels = lv_act
                .getLoadingLayoutProxy(false, true);
        startLabels
                .setPullLabel(getString(R.string.on_refresh_start));// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel(getString(R.string.on_pull_down_start));// 刷新时
        startLabels
                .setReleaseLabel(getString(R.string.on_refresh_end));// 下来达到一定距离时，显示的提示
        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BMListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<BMListView> refreshView) {
                // Sends httpPage as it stands, because parseSearchData has already moved it past
                // the last page that returned rows.
                searchTopic("",httpPage);
            }
        });

        searchTopic("",httpPage);
    }

    @Override
    public void onClick(View v) {
        switch ((v.getId())){
            case R.id.fg_tab_cloud_topic_search:
                Intent  intent = new Intent(getActivity(),SearchTopicActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**检索话题*/
    private void searchTopic(String keyword,int pageNum){
        AjaxParams params = Http.getParams();
        // An empty keyword leaves the parameter out. Both callers here pass an empty string, so
        // the results are unfiltered.
        if(!StringUtils.isEmpty(keyword)){
            params.put("keyword",keyword);
        }
        params.put("pageNum",pageNum+"");
        // Page size is fixed at 10 rows per request.
        params.put("pageSize","10");
        HttpUtil.post(Http.SEARCH_TOPIC_LIST, params, SearchTopicBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object o, String url) {
                ShowDialog.cancelProgressDialog();
                // Every outcome closes the dialog and ends the refresh animation, otherwise the
                // list would stay in its refreshing state after a pull-up.
                lv_act.onRefreshComplete();
                SearchTopicBean bean = (SearchTopicBean) o;
                if (bean!=null){
                    parseSearchData(bean);
                }
            }

            @Override
            public void onFailure(String s) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(),s);
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String url) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(),url);
            }
        });
    }

    private void parseSearchData(SearchTopicBean bean){
        // Example: page 1 returns 10 rows, so httpPage becomes 2 and the list holds 10 rows. If
        // page 2 then returns none, httpPage stays 2 and the list is unchanged.
        if(bean.getRows() != null && bean.getRows().size() > 0){
            httpPage++;
        }
        if(bean.getRows() != null){
            // Rows are appended rather than replacing earlier pages, so the list grows by one page
            // per successful pull-up.
            searchList.addAll(bean.getRows());
        }
        // The adapter was given searchList when it was built, so notifying it is what makes the
        // appended rows appear.
        adapter.notifyDataSetChanged();
    }
}
