/*
 * Shows a paged list of topics fetched from the server and opens a detail screen when one is
 * tapped. initLogic creates an empty list that it shares with the adapter, then loads page one.
 * Each pull-up gesture calls searchTopic with the current httpPage. parseSearchData appends the
 * returned rows and moves to the next page only when rows came back. Tapping a row marks it read
 * in place before the detail screen starts, and clicks on the search icon and back area reach
 * onViewClicked through the view binding class.
 */
package com.garteno.alphay.activity.P6;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.SearchTopicActivity;
import com.garteno.alphay.activity.p3.ExpertsDetailActivity;
import com.garteno.alphay.adapter.p1.CloudTopicAdapter;
import com.garteno.alphay.base.BaseV7Activity;
import com.garteno.alphay.bean.p2.SearchTopicBean;
import com.garteno.alphay.bean.p2.SearchTopicRowsBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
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

public class CloudTopicActivity extends BaseV7Activity {
    public static final String TAG = "CloudTopicActivity";

    private CloudTopicAdapter adapter;
    /**
     * The adapter holds this same list instance, so new rows must be added to it and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<SearchTopicRowsBean> searchList;
    /**
     * Next page number to request, starting at 1. It advances only after a non-empty page, so an
     * empty response makes the next pull ask for the same page again.
     */
    private int httpPage = 1;


    // views are bound by CloudTopicActivity_ViewBinding
    PullToRefreshBMListView lv_act;
    ImageView iv_search;

    LinearLayout mLlTitleBack;
    TextView mTvTitleName;
    TextView mTvTitleBackText;
    ImageView mIvTitleLogo;
    TextView mTvCancel;
    EditText mEtSearch;
    RelativeLayout mRlSearch;
    RadioButton mRbPlanTask;
    RadioButton mRbPlanGraphic;
    RadioGroup mRgPlan;
    ImageView mIvTitleImage;
    TextView mTvTitleText;
    Spinner mSpTitleChoose;
    LinearLayout mLlTitleIn;
    FrameLayout mDistFlTitleFunction;
    FrameLayout mFlTitle;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cloud_topic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        mLlTitleBack.setVisibility(View.VISIBLE);
        mTvTitleName.setVisibility(View.VISIBLE);
        mTvTitleName.setText("云专题");

    }

    @Override
    protected void initLogic() {

        httpPage = 1;

        searchList = new ArrayList<>();
        // Only the bottom pull is enabled, so the gesture loads the next page rather than
        // reloading from the top.
        lv_act.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        adapter = new CloudTopicAdapter(this, searchList);
        lv_act.setAdapter(adapter);

        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // position is offset by one for the pull-to-refresh header
                Intent intent = new Intent(CloudTopicActivity.this, ExpertsDetailActivity.class);
                // The ID extra is added only when the row has one; the detail screen is started
                // either way.
                if (searchList != null && searchList.get(i - 1).getId() != null) {
                    intent.putExtra("ID", searchList.get(i - 1).getId());
                }
                if (searchList != null) {

                    // Clears the unread flag on the model object itself, so the row redraws as
                    // read on notify without any new request.
                    searchList.get(i - 1).setUnreadFlg("0");
                    adapter.notifyDataSetChanged();

                }
                startActivity(intent);

            }
        });


        // The (false, true) arguments select only the end loading layout, which matches the
        // pull-up-only mode set above.
        ILoadingLayout label = lv_act.getLoadingLayoutProxy(false, true);
        label.setPullLabel(getString(R.string.on_refresh_start));
        label.setRefreshingLabel(getString(R.string.on_pull_down_start));
        label.setReleaseLabel(getString(R.string.on_refresh_end));

        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<BMListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<BMListView> refreshView) {
                // An empty keyword means no keyword parameter is sent, and httpPage already points
                // past every page that returned rows.
                searchTopic("", httpPage);
            }
        });


        searchTopic("", httpPage);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    /**
     * Posts a request for one page of 10 topics, adding a keyword only when it is non-empty, and
     * shows a progress dialog while it runs. Every outcome cancels the dialog and ends the refresh
     * animation so the list can be pulled again; only success touches the data.
     */
    private void searchTopic(String keyWord, int page) {


        AjaxParams params = Http.getParams();
        if (!StringUtils.isEmpty(keyWord)) {
            params.put("keyword", keyWord);
        }
        // For example, page 3 is sent as the string "3" together with the fixed page size.
        params.put("pageNum", page + "");
        params.put("pageSize", "10");


        HttpUtil.post(Http.SEARCH_TOPIC_LIST, params, SearchTopicBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(CloudTopicActivity.this);
            }

            @Override
            public void onSuccess(Object result, String s) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                SearchTopicBean data = (SearchTopicBean) result;


                // A null result leaves the list and httpPage unchanged.
                if (data != null) {
                    parseSearchData(data);
                }
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(), strMsg);
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(), strMsg);
            }
        });

    }


    /**
     * Appends rows instead of replacing them, so the list grows page by page. For example, if page
     * 1 returns 10 rows, httpPage goes from 1 to 2 and the list holds 10 items. If page 2 then
     * returns none, httpPage stays 2 and nothing is added.
     */
    private void parseSearchData(SearchTopicBean data) {

        if (data.getRows() != null && data.getRows().size() > 0) {
            httpPage++;
        }

        if (data.getRows() != null) {
            searchList.addAll(data.getRows());
        }
        adapter.notifyDataSetChanged();

    }


    /**
     * Receives clicks dispatched by the view binding; the ids compared here must match the views
     * the binding attached listeners to.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fg_tab_cloud_topic_search) {

            startActivity(new Intent(CloudTopicActivity.this, SearchTopicActivity.class));

        } else if (id == R.id.ll_title_back) {

            finish();
        }
    }
}
