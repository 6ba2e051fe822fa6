/*
 * Shows a paged grid of cloud vision items for one category, fetched ten at a time and converted
 * from response rows into CloudVisionData for CloudVisionNewAdapter; tapping an item opens
 * VideoIntroductActivity with its id. pageNo, order, keyWords, mYear and dataTmpList are shared by
 * the refresh listener, search_key and the response parser. Resets set pageNo to 1 and clear the
 * list, and parseCloudVisionList appends rows and advances pageNo. The pull mode drops to
 * pull-down only after a short page and returns to BOTH on each reset.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p1.CloudVisionNewAdapter;
import com.garteno.alphay.base.BaseNoLazyFragment;
import com.garteno.alphay.bean.p2.GetCloudVisionListBean;
import com.garteno.alphay.data.p1.CloudVisionData;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class CloudVisionListFragment extends BaseNoLazyFragment {

    private String id = "";
    private String keyWords = "";
    private int pageNo = 1;
    /**
     * Year filter. The value "全部" is sent as an empty time parameter.
     */
    private String mYear = "";
    /**
     * Sort code sent as the order parameter. Pull-down sets it back to 1, and search_key can set
     * another value.
     */
    private int order = 1;
    /**
     * Holds every loaded page in order, so a grid position indexes it directly on tap.
     */
    private List<CloudVisionData> dataTmpList;

    @BindView(R.id.lv_grid)
    PullToRefreshGridView mLvGrid;
    private CloudVisionNewAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cloud_vision_list;
    }

    public static CloudVisionListFragment getInstance(String id) {
        CloudVisionListFragment fragment = new CloudVisionListFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        this.pageNo = 1;
        dataTmpList = new ArrayList<>();
        dataTmpList.clear();
        mLvGrid.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new CloudVisionNewAdapter(mActivity);
        mLvGrid.setAdapter(adapter);
        mLvGrid.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down sets order back to 1 but keeps keyWords and mYear, then reloads from
                // page 1 with pull-up re-enabled.
                pageNo = 1;
                dataTmpList.clear();
                order = 1;
                mLvGrid.setMode(PullToRefreshBase.Mode.BOTH);
                getCloudVisionList(id, pageNo, order);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Requests pageNo, which the last non-empty response already advanced.
                getCloudVisionList(id, pageNo, order);
            }
        });
        getCloudVisionList(id, pageNo, order);
    }

    /**
     * 按分类分页获取列表
     */
    private void getCloudVisionList(String cId, int page, int order) {
        AjaxParams params = Http.getParams();
        params.put("categoryId",cId);
        params.put("page", ""+page);
        params.put("pageSize", "10");
        params.put("keyWords", keyWords);
        // mYear must be non-null for equals. "全部" becomes "", so no year restriction is sent.
        params.put("time", "" + (mYear.equals("全部") ? "" : mYear));
        params.put("order", ""+order);
        Log.e("HttpUtil", "getCloudVisionList: "+params.toString() );
        HttpUtil.post(Http.GET_CLOUD_VISION_NEW_LIST, params, GetCloudVisionListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object response, String t) {
                GetCloudVisionListBean getCloudVisionListBean = (GetCloudVisionListBean) response;
                // A null response is skipped, but the refresh indicator is still stopped below.
                if (getCloudVisionListBean != null) {
                    parseCloudVisionList(getCloudVisionListBean);
                }
                mLvGrid.onRefreshComplete();
            }

            @Override
            public void onFailure(String strMsg) {
                // Errors are only logged. The list and pageNo are unchanged, so the next pull
                // retries the same page.
                Log.e(getClass().getName().toString(), strMsg);
                mLvGrid.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e(getClass().getName().toString(), strMsg);
                mLvGrid.onRefreshComplete();
            }
        });
    }

    /**
     * 转化
     */
    private void parseCloudVisionList(GetCloudVisionListBean getCloudVisionListBean) {
        // Only a non-empty page advances pageNo and updates the adapter. For example, 4 rows on
        // page 2 append 4 items, set pageNo to 3 and turn off pull-up, since 4 is less than 10.
        if (getCloudVisionListBean.getRows() != null && getCloudVisionListBean.getRows().size() > 0) {
            pageNo++;
            for (int i = 0; i < getCloudVisionListBean.getRows().size(); i++) {
                CloudVisionData dataTmp = new CloudVisionData();
                GetCloudVisionListBean.Rows singleDataTmp = getCloudVisionListBean.getRows().get(i);
                dataTmp.setImageUrl(singleDataTmp.getWebImgUrl());
                dataTmp.setId(singleDataTmp.getId());
                dataTmp.setTitle(singleDataTmp.getMainTitle());
                dataTmp.setContent(singleDataTmp.getSubtitle());
                dataTmpList.add(dataTmp);
            }
            // The whole accumulated list is given to the adapter after each page, not just the new
            // rows.
            adapter.setList(dataTmpList);
            adapter.notifyDataSetChanged();
            if (getCloudVisionListBean.getRows().size() < 10) {
                mLvGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle args = getArguments();
        if (args != null) {
            // Read from arguments so a re-created fragment, which loses the field set in
            // getInstance, keeps its category id.
            id = args.getString("id", id);
        }
    }

    @Override
    protected void setListener() {
        mLvGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, VideoIntroductActivity.class);
                // position indexes dataTmpList, the same list handed to the adapter.
                intent.putExtra("ID", dataTmpList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    public void search_key(String keyword, String mYear, int order) {
        this.keyWords = keyword;
        this.pageNo = 1;
        this.mYear = mYear;
        this.order = order;
        // The list and adapter exist only after initData. Before that, only the fields change and
        // the request is still sent.
        if (dataTmpList != null) {
            dataTmpList.clear();
            adapter.setList(dataTmpList);
            adapter.notifyDataSetChanged();
            mLvGrid.setMode(PullToRefreshBase.Mode.BOTH);
        }
        getCloudVisionList(id, pageNo, this.order);
    }
}
