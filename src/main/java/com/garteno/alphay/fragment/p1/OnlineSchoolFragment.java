/*
 * Shows a grid of online courses that loads ten at a time. A spinner of content items is filled
 * from the filter-list endpoint, two sort controls (time and popularity) keep their state in their
 * view tags, and FilterActivity can return criteria that take the place of the spinner choice.
 * Every reload path resets page to 1 and clears list_first before it calls getCourses, while
 * pull-up keeps both so the new rows are appended. getCourses merges resultMap, the spinner's
 * content id and the sort read by getOrderMethod and getOrderType into one request. initLogic
 * reads views that the ButterKnife binding fills, so the bind in initContentView must have run
 * first.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p1.FilterActivity;
import com.garteno.alphay.activity.p2.SearchClassActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p1.CloudOnlineAdapter;
import com.garteno.alphay.bean.p1.OnlineCourseDetailBean;
import com.garteno.alphay.bean.p1.OnlineCourseListBean;
import com.garteno.alphay.bean.p2.ResourceDetailBean;
import com.garteno.alphay.bean.p2.ResourceListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMGridViewForScrollView;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class OnlineSchoolFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2 {
    public static final String TAG = "OnlineSchoolFragment";
    /**
     * Sent when opening FilterActivity, but onActivityResult never checks requestCode and tells
     * results apart only by resultCode (1233 for filter criteria, 1234 for the course screen).
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * Cached root view, so inflation, binding and list creation happen only on the first
     * initContentView call.
     */
    View view;

    /**
     * 搜索
     */
    private ImageView iv_search;
    private PullToRefreshScrollView scrollView;

    /**
     * grid view控件
     */
    private BMGridViewForScrollView gvFirst;
    /**
     * Backing list shared with adapter_first. Reloads clear it and each successful non-empty page
     * is appended to it.
     */
    private List<OnlineCourseDetailBean> list_first;
    private CloudOnlineAdapter adapter_first;
    /**
     * Wraps resourceList itself, so getContentFilter refills that same list in place and then
     * notifies.
     */
    private ArrayAdapter<ResourceDetailBean> ad;
    /**
     * Next page to request. It only advances when a page comes back with rows, so after an empty
     * page the next pull-up asks for the same page again.
     */
    private int page = 1;

    /*筛选条件Map*/
    private HashMap<String, String> resultMap;
    /**
     * Display labels returned by FilterActivity. They are used only to build the timeOrTer and
     * themeContent text, while resultMap holds the values that are sent.
     */
    private HashMap<String, String> textMap;
    private Spinner sp_right;
    private List<ResourceDetailBean> resourceList;
    /**
     * Index of the last course opened. A 1234 result sets the lock flag of the item at this index.
     */
    private int clickPosition = 0;
    /**
     * Set when the spinner is reset after a FilterActivity result, so that the selection callback
     * it causes keeps the returned criteria.
     */
    private boolean skipNextSelection = false;
    /**
     * Its tag holds the sort state: "0" off, "1" descending, "2" ascending. popularFilter uses the
     * same encoding.
     */
    TextView timeFilter;
    TextView popularFilter;
    TextView allObjectsFilter;
    RadioButton btnToFilter;
    TextView timeOrTer;
    TextView themeContent;
    TextView object;
    LinearLayout layoutTag3;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container,
                                   Bundle saveInstanceState) {

        // On later calls the same view, adapter and loaded lists are returned unchanged.
        if(view==null){
            view = createFragmentView(inflater, container,
                    R.layout.fg_tab_online_school_room);
            ButterKnife.bind(this, view);
            list_first = new ArrayList<>();
            adapter_first = new CloudOnlineAdapter(getActivity(), list_first);
            resourceList = new ArrayList<>();
        }
        return view;
    }

    @Override
    protected void initView() {
        iv_search = (ImageView) view.findViewById(R.id.fg_tab_cloud_online_search);

        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.ac_thousand_help_sv);
        sp_right = (Spinner) view.findViewById(R.id.all_content_filter);

        gvFirst = (BMGridViewForScrollView) view.findViewById(R.id.gv_first);
        gvFirst.setFocusable(false);

    }

    @Override
    protected void initLogic() {
        // Initial sort is popularity off (drawable 0 means no icon) and time descending, so the
        // first request sorts by pushDate desc.
        setFilterState(popularFilter, "人气-", 0, "0");
        setFilterState(timeFilter, "时间", R.drawable.filter_down_black, "1");

        // Only the pull-from-bottom gesture is enabled, which pages in more courses.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(this);
        // 绑定适配器
        gvFirst.setAdapter(adapter_first);
        // 设置监听器
        gvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                                    long arg3) {
                // Remembered so that a 1234 result from the video screen updates this item.
                clickPosition = pos;
                Intent intents = new Intent(getActivity(),
                        OnlineClassVideoActivity.class);
                intents.putExtra("HAVE_COLLECT", "YES");
                intents.putExtra("courseId", list_first.get(pos).getId());
                intents.putExtra("VUID", list_first.get(pos).getVideoUnique());
                intents.putExtra("FLAG", list_first.get(pos).getCourseCategory());
                intents.putExtra("position", pos);
                // The extras carry the item's id, video id and category. Position is sent too, but
                // the result handling uses clickPosition instead.
                startActivityForResult(intents, 1111);
            }
        });
        /*搜索监听*/
        iv_search.setOnClickListener(this);
        // ArrayAdapter shows each ResourceDetailBean through its toString.
        ad = new ArrayAdapter<ResourceDetailBean>(view.getContext(), R.layout.item_spinner_text_center, resourceList);
        ad.setDropDownViewResource(R.layout.item_spinner_text_bottom);
        sp_right.setAdapter(ad);
        sp_right.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (skipNextSelection) {
                    skipNextSelection = false;
                    return;
                }
                /*刷新数据*/
                page = 1;
                // A manual spinner choice drops any FilterActivity criteria and resets both
                // labels, so the request uses only the spinner's id plus the sort.
                resultMap = null;
                textMap = null;
                timeOrTer.setText("全部时间/全部讲师");
                themeContent.setText("全部主题/" + resourceList.get(position).getResourceName());
                list_first.clear();
                getCourses(getOrderMethod(),
                        getOrderType(),
                        resourceList.get(position).getId()
                );
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // initLogic makes no course request itself. Courses are loaded when the spinner reports a
        // selection, or by a sort tap or pull.
        getContentFilter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fg_tab_cloud_online_search:
                startActivity(new Intent(getActivity(), SearchClassActivity.class));
                break;
            // Tapping popularity turns the time sort off and cycles its own tag: "0" goes to "1"
            // (desc), "1" to "2" (asc), "2" back to "1". The first tap therefore always sorts
            // descending.
            case R.id.popular_filter:
                setFilterState(timeFilter, "时间-", 0, "0");
                if (TextUtils.equals(popularFilter.getTag().toString(), "0")) {
                    setFilterState(popularFilter, "人气", R.drawable.filter_down_black, "1");
                } else if (TextUtils.equals(popularFilter.getTag().toString(), "1")) {
                    setFilterState(popularFilter, "人气", R.drawable.filter_up_black, "2");
                } else if (TextUtils.equals(popularFilter.getTag().toString(), "2")) {
                    setFilterState(popularFilter, "人气", R.drawable.filter_down_black, "1");
                }
                page = 1;
                list_first.clear();
                // With no FilterActivity criteria, the selected spinner item's id is used, or none
                // if the spinner is still empty. With criteria, "" is passed so the contentId from
                // resultMap applies.
                if (null == resultMap) {
                    if (null != sp_right.getSelectedItem()) {
                        getCourses(getOrderMethod(),
                                getOrderType(),
                                ((ResourceDetailBean) sp_right.getSelectedItem()).getId()
                        );
                    } else {
                        getCourses(getOrderMethod(),
                                getOrderType(), ""
                        );
                    }
                } else {
                    getCourses(getOrderMethod(),
                            getOrderType(), ""
                    );
                }
                break;
            // Mirror of the popularity case: the popularity sort is turned off and the time tag
            // cycles 0 to 1 to 2 to 1.
            case R.id.time_filter:
                setFilterState(popularFilter, "人气-", 0, "0");
                if (TextUtils.equals(timeFilter.getTag().toString(), "0")) {
                    setFilterState(timeFilter, "时间", R.drawable.filter_down_black, "1");
                } else if (TextUtils.equals(timeFilter.getTag().toString(), "1")) {
                    setFilterState(timeFilter, "时间", R.drawable.filter_up_black, "2");
                } else if (TextUtils.equals(timeFilter.getTag().toString(), "2")) {
                    setFilterState(timeFilter, "时间", R.drawable.filter_down_black, "1");
                }
                list_first.clear();
                page = 1;
                if (null == resultMap) {
                    if (null != sp_right.getSelectedItem()) {
                        getCourses(getOrderMethod(),
                                getOrderType(),
                                ((ResourceDetailBean) sp_right.getSelectedItem()).getId()
                        );
                    } else {
                        getCourses(getOrderMethod(),
                                getOrderType(), ""
                        );
                    }
                } else {
                    getCourses(getOrderMethod(),
                            getOrderType(), ""
                    );
                }
                break;
            case R.id.btn_to_filter:
                Intent toFilter = new Intent(getActivity(), FilterActivity.class);
                // The chosen criteria come back through onActivityResult with resultCode 1233.
                startActivityForResult(toFilter, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads page 1 with the current criteria and also refetches the spinner's content list.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        list_first.clear();
        page = 1;
        if (null == resultMap) {
            if (null != sp_right.getSelectedItem()) {
                getCourses(getOrderMethod(),
                        getOrderType(),
                        ((ResourceDetailBean) sp_right.getSelectedItem()).getId()
                );
            } else {
                getCourses(getOrderMethod(),
                        getOrderType(), ""
                );
            }
        } else {
            getCourses(getOrderMethod(),
                    getOrderType(), ""
            );
        }
        getContentFilter();
    }

    /**
     * Neither page nor list_first is reset, so the request continues from the page after the last
     * non-empty one and its rows are appended.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (null == resultMap) {
            if (null != sp_right.getSelectedItem()) {
                getCourses(getOrderMethod(),
                        getOrderType(),
                        ((ResourceDetailBean) sp_right.getSelectedItem()).getId()
                );
            } else {
                getCourses(getOrderMethod(),
                        getOrderType(), ""
                );
            }
        } else {
            getCourses(getOrderMethod(),
                    getOrderType(), ""
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects the intent to carry a "selection" map of request values and a "show" map of
        // labels. textMap is dereferenced below without a null check.
        if (resultCode == 1233) {
            list_first.clear();
            resultMap = (HashMap<String, String>) data.getSerializableExtra("selection");
            textMap = (HashMap<String, String>) data.getSerializableExtra("show");
            page = 1;
            // Resetting to another item fires onItemSelected later; that one callback is skipped
            // so resultMap, textMap and the labels written below are kept.
            if (sp_right.getSelectedItemPosition() > 0) {
                skipNextSelection = true;
            }
            // When the spinner is already at position 0, no selection callback follows, so the
            // flag is left unset; otherwise it would swallow the user's next real choice.
            sp_right.setSelection(0);
            // "" lets the contentId from resultMap be sent instead of the spinner's.
            getCourses(getOrderMethod(), getOrderType(), "");
            // Time label: the year text followed by the month text when present. It becomes 全部时间
            // only when both are empty.
            if (TextUtils.isEmpty(textMap.get("year"))) {
                if (TextUtils.isEmpty(textMap.get("month"))) {
                    timeOrTer.setText("全部时间");
                }
            } else {
                timeOrTer.setText(textMap.get("year"));
                if (!TextUtils.isEmpty(textMap.get("month"))) {
                    timeOrTer.append(textMap.get("month"));
                }
            }
            timeOrTer.append("/");
            // Lecturer label prefers the specific lecturer, then the lecturer type, else 全部讲师.
            if (TextUtils.isEmpty(textMap.get("lecturerId"))) {
                if (TextUtils.isEmpty(textMap.get("lecturerTypeId"))) {
                    timeOrTer.append("全部讲师");
                } else {
                    timeOrTer.append(textMap.get("lecturerTypeId"));
                }
            } else {
                timeOrTer.append(textMap.get("lecturerId"));
            }
            // Theme label shows the deepest level given, checking themeId3, then themeId2, then
            // themeId1, else 全部主题. Note that resultMap sends a single "themeId" key.
            if (TextUtils.isEmpty(textMap.get("themeId3"))) {
                if (TextUtils.isEmpty(textMap.get("themeId2"))) {
                    if (TextUtils.isEmpty(textMap.get("themeId1"))) {
                        themeContent.setText("全部主题");
                    } else {
                        themeContent.setText(textMap.get("themeId1"));
                    }
                } else {
                    themeContent.setText(textMap.get("themeId2"));
                }
            } else {
                themeContent.setText(textMap.get("themeId3"));
            }
            themeContent.append("/");
            if (TextUtils.isEmpty(textMap.get("contentId"))) {
                themeContent.append("全部内容");
            } else {
                themeContent.append(textMap.get("contentId"));
            }

        } else if (resultCode == 1234) {

            // Result from the course screen opened in onItemClick: the clicked item's lock flag is
            // set to "1" and the grid is redrawn.
            list_first.get(clickPosition).setLockFlag("1");
            adapter_first.notifyDataSetChanged();
        }
    }

    /**
     * Loads the spinner's content items, with resourceType "22" as the only extra parameter. On
     * success the list contents are replaced so ad sees them. Both failure paths close the
     * progress dialog and show a toast.
     */
    private void getContentFilter() {
        ShowDialog.showProgressDialog(getActivity());
        AjaxParams params = Http.getParams();
        params.put("resourceType", "22");
        HttpUtil.post(Http.FILTER_LIST, params, ResourceListBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object result, String msg) {
                // Clearing before addAll keeps a pull-down refresh from duplicating entries.
                resourceList.clear();
                ResourceListBean resourceInfoList = (ResourceListBean) result;
                resourceList.addAll(resourceInfoList.getResourceInfoList());
                ad.notifyDataSetChanged();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable exception, int errorNo, final String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds and posts one course-page request. Non-empty resultMap values go first, then
     * contentId, sort and order when non-empty, roleId from Constant.userType, the current page,
     * and a page size of 10.
     */
    private void getCourses(String sort, String order, String contentId) {
        ShowDialog.showProgressDialog(getActivity());

        AjaxParams params = Http.getParams();

        if (null != resultMap && !resultMap.isEmpty()) {
            if (!TextUtils.isEmpty(resultMap.get("year")))
                params.put("year", resultMap.get("year"));
            if (!TextUtils.isEmpty(resultMap.get("month")))
                params.put("month", resultMap.get("month"));
            if (!TextUtils.isEmpty(resultMap.get("lecturerTypeId")))
                params.put("lecturerTypeId", resultMap.get("lecturerTypeId"));
            if (!TextUtils.isEmpty(resultMap.get("lecturerId")))
                params.put("lecturerId", resultMap.get("lecturerId"));
            if (!TextUtils.isEmpty(resultMap.get("themeId")))
                params.put("themeId", resultMap.get("themeId"));
            if (!TextUtils.isEmpty(resultMap.get("contentId")))
                params.put("contentId", resultMap.get("contentId"));
        }
        // Put after resultMap's contentId under the same key, so the spinner's id is the value
        // meant for this request.
        if (!TextUtils.isEmpty(contentId))
            params.put("contentId", contentId);
        if (!TextUtils.isEmpty(sort))
            params.put("sort", sort);
        if (!TextUtils.isEmpty(order))
            params.put("order", order);
        if (!TextUtils.isEmpty(Constant.userType)) {
            params.put("roleId", Constant.userType);
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        HttpUtil.post(Http.GET_ONLINE_COURSES, params, OnlineCourseListBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object result, String msg) {
                OnlineCourseListBean msgBean = (OnlineCourseListBean) result;
                // The adapter is notified even when no rows came back, so a cleared list shows as
                // empty.
                if (null != msgBean.getRows() && msgBean.getRows().size() != 0) {
                    page++;
                    list_first.addAll(msgBean.getRows());
                }
                adapter_first.notifyDataSetChanged();
                // Every outcome calls onRefreshComplete so the pull indicator does not stay stuck.
                scrollView.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                scrollView.onRefreshComplete();
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onNetError(Throwable exception, int errorNo, final String strMsg) {
                ShowDialog.cancelProgressDialog();
                scrollView.onRefreshComplete();
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Passing 0 as drawableId removes the end icon. The tag stores the sort state that
     * getOrderType and getOrderMethod read.
     */
    private void setFilterState(TextView view, String text, int drawableId,
                                String tag) {
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        view.setTag(tag);
    }

    /**
     * The time tag takes precedence over the popularity tag: "1" gives desc and any other non-"0"
     * tag gives asc. For example, time "0" with popularity "2" gives "asc", and both "0" gives "".
     */
    private String getOrderType() {
        if (!timeFilter.getTag().equals("0")) {
            if (TextUtils.equals(timeFilter.getTag().toString(), "1")) {
                return "desc";
            } else {
                return "asc";
            }
        }
        if (!popularFilter.getTag().equals("0")) {
            if (TextUtils.equals(popularFilter.getTag().toString(), "1")) {
                return "desc";
            } else {
                return "asc";
            }
        }
        return "";

    }

    /**
     * Both off gives "", time on alone gives pushDate, and anything else gives studyAmount. The
     * click handlers always switch the other control off, so at most one is on.
     */
    private String getOrderMethod() {
        if (timeFilter.getTag().equals("0") && popularFilter.getTag().equals("0")) {
            return "";
        }
        if (!timeFilter.getTag().equals("0") && popularFilter.getTag().equals("0")) {
            return "pushDate";
        }
        return "studyAmount";
    }
}
