/*
 * Shows a paged grid of online courses for one course type, loaded ten at a time from the cloud
 * class list endpoint; tapping a course opens OnlineClassVideoActivity. The time and popularity
 * filter TextViews hold their sort state in their view tags ("0" off, "1" descending, "2"
 * ascending), and getOrderMethod and getOrderType read those tags to build the sort and order
 * parameters. page, list_first and the pull mode are shared state. Each filter click, pull-down or
 * search_key call sets page to 1, clears the list and re-enables both pull directions before
 * calling getCourses, while pull-up asks for the next page. getCourses runs only from these paths,
 * and the filters passed to search_key are kept in resultMap for every later request.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p1.CloudOnlineHomeAdapter;
import com.garteno.alphay.base.BaseLazyFragment;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.garteno.alphay.bean.p1.OnlineCourseListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMGridViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 在线课堂
 * 各个type的课程列表界面
 */

public class CloudClassListFragment extends BaseLazyFragment implements
        PullToRefreshBase.OnRefreshListener2 {
    /**
     * Passed to adapter_first when it is created and afterwards changed in place (addAll, clear),
     * never replaced.
     */
    private List<OnlineCourseDetailBean> list_first;
    private String id = "";
    /**
     * Next page to request. It starts at 1 and advances only when a response brings at least one
     * row, so an empty page is asked for again on the next pull-up.
     */
    private int page = 1;
    @BindView(R.id.time_filter)
    TextView mTimeFilter;
    @BindView(R.id.popular_filter)
    TextView mPopularFilter;
    @BindView(R.id.all_objects_filter)
    TextView mAllObjectsFilter;
    @BindView(R.id.filter_layout)
    RelativeLayout mFilterLayout;
    @BindView(R.id.gv_first)
    BMGridViewForScrollView gvFirst;
    @BindView(R.id.empty)
    View viewEmpty;
    @BindView(R.id.ac_thousand_help_sv)
    PullToRefreshScrollView scrollView;
    /**
     * Search filters from search_key. Only non-empty values for year, month, lecturerTypeId,
     * lecturerId, courseTitle and courseTagId are sent, and the map stays in effect until
     * search_key replaces it.
     */
    private HashMap<String, String> resultMap;
    private CloudOnlineHomeAdapter adapter_first;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_cloud_class_list;
    }

    /**
     * Sets id on the new instance and in its arguments, so a re-created fragment keeps it; an
     * empty id leaves courseTypeId out of the request.
     */
    public static CloudClassListFragment getInstance(String id) {
        CloudClassListFragment fragment = new CloudClassListFragment();
        fragment.id = id;
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // A fragment re-created by the system loses the field set in getInstance, so the argument
        // is read first. The current field value is the fallback when the key is absent.
        Bundle args = getArguments();
        if (args != null) {
            id = args.getString("id", id);
        }
        list_first = new ArrayList<>();
        adapter_first = new CloudOnlineHomeAdapter(getActivity(), list_first);
        // Initial sort has popularity off ("0", no arrow) and time descending ("1"), so the first
        // request sorts by pushDate, desc.
        setFilterState(mPopularFilter, "人气-", 0, "0");
        setFilterState(mTimeFilter, "时间", R.drawable.filter_down_black, "1");
        // BOTH allows pull-down refresh and pull-up paging. getCourses narrows this to
        // PULL_FROM_START once a short page marks the end.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(this);
        gvFirst.setAdapter(adapter_first);
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the tapped position in list_first. That course's serial id, id, video
                // unique value and category go to the video screen as extras.
                startActivity(new Intent(getActivity(),
                        OnlineClassVideoActivity.class)
                        .putExtra("HAVE_COLLECT", "YES")
                        .putExtra("serialId", list_first.get(arg2).getSerialId())
                        .putExtra("courseId", list_first.get(arg2).getId())
                        .putExtra("VUID", list_first.get(arg2).getVideoUnique())
                        .putExtra("FLAG", list_first.get(arg2).getCourseCategory())
                        .putExtra("position", arg2));
                if (list_first != null) {
                    // Sets the course's unread flag to "0" in the local list and redraws the grid,
                    // without a new request.
                    list_first.get(arg2).setUnreadFlg("0");
                    adapter_first.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Sets the label and the right-side drawable (0 shows none), and stores the state in the
     * view's tag, which is where the sort state is kept.
     */
    private void setFilterState(TextView filter, String title, int drawable, String state) {
        filter.setText(title);
        filter.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                drawable, 0);
        filter.setTag(state);
    }

    /**
     * Assembles the request from resultMap, id, the sort arguments, the user role and page, then
     * posts it. sord is sent as "sort" (the field) and sidx as "order" (the direction), each only
     * when non-empty.
     */
    private void getCourses(String sord, String sidx, String keyWord) {
        // The dialog opened here is closed in onSuccess, onFailure and onNetError.
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        if (resultMap != null) {
            if (!TextUtils.isEmpty(resultMap.get("year"))) {
                params.put("year", resultMap.get("year"));
            }
            if (!TextUtils.isEmpty(resultMap.get("month"))) {
                params.put("month", resultMap.get("month"));
            }
            if (!TextUtils.isEmpty(resultMap.get("lecturerTypeId"))) {
                params.put("lecturerTypeId", resultMap.get("lecturerTypeId"));
            }
            if (!TextUtils.isEmpty(resultMap.get("lecturerId"))) {
                params.put("lecturerId", resultMap.get("lecturerId"));
            }
            if (!TextUtils.isEmpty(resultMap.get("courseTitle"))) {
                params.put("courseTitle", resultMap.get("courseTitle"));
            }
            if (!TextUtils.isEmpty(resultMap.get("courseTagId"))) {
                params.put("courseTagId", resultMap.get("courseTagId"));
            }
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("courseTypeId", id + "");
        }
        if (!TextUtils.isEmpty(sord))
            params.put("sort", sord);
        if (!TextUtils.isEmpty(sidx))
            params.put("order", sidx + "");
        if (!TextUtils.isEmpty(Constant.userType))
            params.put("roleId", Constant.userType);
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        Log.e("qqq", "getCourses: " + Http.GET_CLOUD_CLASS_LIST_URL + "?" + params.toString());
        HttpUtil.post(Http.GET_CLOUD_CLASS_LIST_URL, params,
                OnlineCourseListBean.class, new INetCallBack() {

                    @Override
                    public void onSuccess(Object response, String t) {
                        OnlineCourseListBean OnlineCourseListBean = (OnlineCourseListBean) response;
                        if (OnlineCourseListBean.getRows() != null
                                && OnlineCourseListBean.getRows().size() != 0) {
                            // Advances only when rows arrived. For example, page 2 with 10 rows
                            // moves page to 3, while an empty reply leaves it at 2.
                            ++page;
                            list_first.addAll(OnlineCourseListBean.getRows());
                        }
                        adapter_first.notifyDataSetChanged();
                        // Fewer than 10 rows, or none, is taken as the last page and turns pull-up
                        // off until a reset restores BOTH. For example, 7 rows on page 3 leave
                        // only pull-down.
                        if (OnlineCourseListBean.getRows() == null
                                || OnlineCourseListBean.getRows().size() < 10) {
                            scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        scrollView.onRefreshComplete();
                        // Visibility follows the accumulated list, not this page, so an empty last
                        // page after earlier results keeps the grid shown.
                        if (list_first.size() == 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            viewEmpty.setVisibility(View.GONE);
                        }
                        ShowDialog.cancelProgressDialog();
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String strMsg) {
                        // On failure list_first and page are left as they were, so the next pull
                        // retries the same page.
                        ShowDialog.cancelProgressDialog();
                        scrollView.onRefreshComplete();
                        Toast.makeText(getActivity(), strMsg,
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNetError(Throwable t, int errorNo,
                                           String strMsg) {
                        ShowDialog.cancelProgressDialog();
                        scrollView.onRefreshComplete();
                        Toast.makeText(getActivity(), "网络错误",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts from page 1 with the current filters and sort, and restores BOTH in case a
        // short page had turned pull-up off.
        list_first.clear();
        page = 1;
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        getCourses(getOrderMethod(), getOrderType(), "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Requests the page held in page, which the previous successful non-empty load already
        // advanced.
        getCourses(getOrderMethod(), getOrderType(), "");
    }

    /**
     * Returns the direction of the active filter, checking time first. Tag "1" gives desc, any
     * other non-"0" tag gives asc, and both filters off give "" so no order parameter is sent.
     */
    private String getOrderType() {
        if (!mTimeFilter.getTag().equals("0")) {
            if (TextUtils.equals(mTimeFilter.getTag().toString(), "1")) {
                return "desc";
            } else {
                return "asc";
            }
        }
        if (!mPopularFilter.getTag().equals("0")) {
            if (TextUtils.equals(mPopularFilter.getTag().toString(), "1")) {
                return "desc";
            } else {
                return "asc";
            }
        }
        return "";
    }

    /**
     * Both tags "0" give "" (no sort parameter), and time on with popularity off gives pushDate.
     * Any other combination gives studyAmount; onClick turns the other filter off, so normally
     * only one is on.
     */
    private String getOrderMethod() {
        if (mTimeFilter.getTag().equals("0") && mPopularFilter.getTag().equals("0")) {
            return "";
        }
        if (!mTimeFilter.getTag().equals("0") && mPopularFilter.getTag().equals("0")) {
            return "pushDate";
        }
        return "studyAmount";
    }

    @OnClick({R.id.popular_filter, R.id.time_filter})
    public void onClick(View view) {
        // The clicked filter steps "0"→"1"→"2"→"1", with the down arrow for "1" and the up arrow
        // for "2". The other filter is reset to "0" with its dash label and no arrow, then the
        // list reloads from page 1.
        switch (view.getId()) {
            case R.id.time_filter:
                setFilterState(mPopularFilter, "人气-", 0, "0");
                if (TextUtils.equals(mTimeFilter.getTag().toString(), "0")) {
                    setFilterState(mTimeFilter, "时间", R.drawable.filter_down_black, "1");
                } else if (TextUtils.equals(mTimeFilter.getTag().toString(), "1")) {
                    setFilterState(mTimeFilter, "时间", R.drawable.filter_up_black, "2");
                } else if (TextUtils.equals(mTimeFilter.getTag().toString(), "2")) {
                    setFilterState(mTimeFilter, "时间", R.drawable.filter_down_black, "1");
                }
                list_first.clear();
                page = 1;
                scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                getCourses(getOrderMethod(), getOrderType(), "");
                break;
            case R.id.popular_filter:
                setFilterState(mTimeFilter, "时间-", 0, "0");
                if (TextUtils.equals(mPopularFilter.getTag().toString(), "0")) {
                    setFilterState(mPopularFilter, "人气", R.drawable.filter_down_black, "1");
                } else if (TextUtils.equals(mPopularFilter.getTag().toString(), "1")) {
                    setFilterState(mPopularFilter, "人气", R.drawable.filter_up_black, "2");
                } else if (TextUtils.equals(mPopularFilter.getTag().toString(), "2")) {
                    setFilterState(mPopularFilter, "人气", R.drawable.filter_down_black, "1");
                }
                page = 1;
                list_first.clear();
                scrollView.setMode(PullToRefreshBase.Mode.BOTH);
                getCourses(getOrderMethod(), getOrderType(), "");
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the filters and reloads from page 1 with the current sort. The map is kept by
     * reference, so later changes made to it by the caller affect later requests.
     */
    public void search_key(HashMap<String, String> hashMap) {
        Log.e("qqq", "search_key: qqq");
        try {
            resultMap = hashMap;
            page = 1;
            scrollView.setMode(PullToRefreshBase.Mode.BOTH);
            list_first.clear();
            getCourses(getOrderMethod(), getOrderType(), "");
        } catch (Exception e) {

        }
    }
}
