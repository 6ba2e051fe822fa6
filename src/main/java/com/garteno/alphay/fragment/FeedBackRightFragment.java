package com.garteno.alphay.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Unbinder;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.FeedBackActivity;
import com.garteno.alphay.activity.FeedBackDetailActivity;
import com.garteno.alphay.adapter.FeedbackRightAdapter;
import com.garteno.alphay.base.BaseNoLazyFragment;
import com.garteno.alphay.bean.FeedbackListBean;
import com.garteno.alphay.http.Http;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.common.util.http.bean.BaseNetBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class FeedBackRightFragment extends BaseNoLazyFragment {


    RecyclerView recyclerview;
    Unbinder unbinder;
    SmartRefreshLayout refresh;
    private int pageNum=1;
    private int pageSize=10;
    private List<FeedbackListBean.RowsBeanX.RowsBean> list=new ArrayList<>();
    private FeedbackRightAdapter adapter;

    public static FeedBackRightFragment getInstance() {
        return new FeedBackRightFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_feedback_right;
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        adapter = new FeedbackRightAdapter(R.layout.recycler_feekback_right, list);

        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (((FeedbackListBean.RowsBeanX.RowsBean) adapter.getData().get(position)).getIsRead().equals("0")) {
                    ((FeedbackListBean.RowsBeanX.RowsBean) adapter.getData().get(position)).setIsRead("1");
                    adapter.notifyDataSetChanged();
                }

                Intent intent = new Intent();
                intent.putExtra("id", ((FeedbackListBean.RowsBeanX.RowsBean) adapter.getData().get(position)).getId());
                intent.setClass(getActivity(), FeedBackDetailActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onResume() {
        getRedPoints();
        super.onResume();
    }

    private void getRedPoints() {
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.GET_FEEDBACKNUMS_URL, params, BaseNetBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object baseNetBean, String s) {
                Log.e("qqq", "onSuccess: " + s);
                Log.e("qqq", "onSuccess: " + baseNetBean.toString());
                ((FeedBackActivity)getActivity()).changeRed(baseNetBean.toString());
            }

            @Override
            public void onFailure(String s) {

            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {

            }
        });
    }

    @Override
    protected void initData() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum=1;
                refresh.resetNoMoreData();
                list.clear();
                getData();
            }
        });
    }

    private void getData(){
        AjaxParams params= Http.getParams();
        params.put("pageNum",pageNum+"");
        params.put("pageSize",pageSize+"");
        HttpUtil.post(Http.GET_FEEDBACKS_URL, params, FeedbackListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String s) {
                FeedbackListBean feedbackListBean = (FeedbackListBean) o;
                if (feedbackListBean != null) {
                    list.addAll(feedbackListBean.getRows().getRows());
                    adapter.replaceData(list);

                    if (feedbackListBean.getRows().getRows().size() < 10){
                        refresh.finishRefreshWithNoMoreData();
                        refresh.finishLoadMoreWithNoMoreData();
                    }else{
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onNetError(Throwable throwable, int i, String s) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }



    private void parseData(FeedbackListBean b) {

    }

    public void refreshList(){
        if (refresh != null) {
            refresh.autoRefresh();
        }

        getRedPoints();
    }
}
