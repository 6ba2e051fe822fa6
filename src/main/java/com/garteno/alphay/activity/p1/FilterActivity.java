/*
 * Lets the user pick search filters in four horizontal rows and hands the picks back to the screen
 * that opened it. The rows are year then month, lecturer type then lecturer, a three-level theme
 * chain, and content. Each row is a RecyclerView over one list with its own FilterRecyclerAdapter.
 * Tapping a parent row clears every child row and fetches the child's options through getMonthList
 * or getFilterList. Every tap and fetch also writes resultMap (ids to send) and textMap (labels to
 * show), and the confirm button returns both maps. The fetches in initLogic use adapters that
 * initView builds, so initView must have run first.
 */
package com.garteno.alphay.activity.p1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p1.FilterRecyclerAdapter;
import com.garteno.alphay.bean.p2.ResourceDetailBean;
import com.garteno.alphay.bean.p2.ResourceListBean;
import com.garteno.alphay.bean.p2.TimeBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.listenner.p1.MyItemClickListener;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 筛选界面
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initContentView and used for the layout managers, resources and toasts.
     */
    private Context mContext;
    private LinearLayout backLinearLayout, ll_title_in;
    private TextView titleTextView, right_ok;
    /**
     * Rows ending in 1 are year/month, 2 lecturer type/lecturer, 3 theme levels one to three, and
     * 4 content; the sub and subsub views are the child rows.
     */
    private RecyclerView recyclerview1, recyclerview2, recyclerview3, recyclerview4,
            recyclerviewsub1, recyclerviewsub2, recyclerviewsub3, recyclerviewsubsub3;
    private LinearLayoutManager linearLayoutManager1, linearLayoutManager2, linearLayoutManager3, linearLayoutManager4,
            linearLayoutManagersub1, linearLayoutManagersub2, linearLayoutManagersub3, linearLayoutManagersubsub3;
    private FilterRecyclerAdapter adapter1, adapter2, adapter3, adapter4,
            adaptersub1, adaptersub2, adaptersub3, adaptersubsub3;
    /**
     * Each list is owned by the adapter with the same suffix, and the fetch callbacks clear and
     * refill it in place, so these fields must never be replaced with new list instances.
     */
    private List<ResourceDetailBean> mlist1 = new ArrayList<>(),
            mlist2 = new ArrayList<>(), mlist3 = new ArrayList<>(),
            mlist4 = new ArrayList<>(), mlistsub1 = new ArrayList<>(),
            mlistsub2 = new ArrayList<>(), mlistsub3 = new ArrayList<>(),
            mlistsubsub3 = new ArrayList<>();
    /**
     * Keys used are year, month, lecturerTypeId, lecturerId, themeId and contentId. Every theme
     * level writes the same themeId key, so the deepest level tapped last is the one sent.
     */
    private HashMap<String, String> resultMap = new HashMap<String, String>();//需要上传的map
    /**
     * Holds the labels for year, month, lecturerTypeId, lecturerId and themeId1 to themeId3, one
     * key per theme level, so parent labels stay while a child label changes.
     */
    private HashMap<String, String> textMap = new HashMap<String, String>();//用于显示的map

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_filter_layout);
        mContext = this;
    }

    @Override
    protected void initView() {
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        ll_title_in = (LinearLayout) findViewById(R.id.ll_title_in);
        right_ok = (TextView) findViewById(R.id.tv_title_text);
        recyclerview1 = (RecyclerView) findViewById(R.id.recyclerview_loan);
        recyclerview2 = (RecyclerView) findViewById(R.id.recyclerview_tear);
        recyclerview3 = (RecyclerView) findViewById(R.id.recyclerview_theme);
        recyclerview4 = (RecyclerView) findViewById(R.id.recyclerview_content);

        // Every row scrolls sideways, and a LinearLayoutManager can be attached to only one
        // RecyclerView, so each view gets its own manager.
        linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager3 = new LinearLayoutManager(mContext);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager4 = new LinearLayoutManager(mContext);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerview1.setLayoutManager(linearLayoutManager1);
        recyclerview2.setLayoutManager(linearLayoutManager2);
        recyclerview3.setLayoutManager(linearLayoutManager3);
        recyclerview4.setLayoutManager(linearLayoutManager4);

        recyclerviewsub1 = (RecyclerView) findViewById(R.id.sub_recyclerview_loan);
        recyclerviewsub2 = (RecyclerView) findViewById(R.id.sub_recyclerview_tear);
        recyclerviewsub3 = (RecyclerView) findViewById(R.id.sub_recyclerview_theme);

        linearLayoutManagersub1 = new LinearLayoutManager(mContext);
        linearLayoutManagersub1.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagersub2 = new LinearLayoutManager(mContext);
        linearLayoutManagersub2.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagersub3 = new LinearLayoutManager(mContext);
        linearLayoutManagersub3.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerviewsub1.setLayoutManager(linearLayoutManagersub1);
        recyclerviewsub2.setLayoutManager(linearLayoutManagersub2);
        recyclerviewsub3.setLayoutManager(linearLayoutManagersub3);

        recyclerviewsubsub3 = (RecyclerView) findViewById(R.id.sub_sub_recyclerview_theme);

        linearLayoutManagersubsub3 = new LinearLayoutManager(mContext);
        linearLayoutManagersubsub3.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerviewsubsub3.setLayoutManager(linearLayoutManagersubsub3);

        // Year row: its click handler drives the month row below it.
        adapter1 = new FilterRecyclerAdapter(mContext, mlist1);
        adapter1.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The old months and any chosen month are dropped first, so months of the previous
                // year never stay under a new one.
                mlistsub1.clear();
                adaptersub1.reset();
                resultMap.remove("month");
                textMap.remove("month");
                // Row 0 is the "全部" entry that getYearList prepends and has no id, so choosing it
                // removes the year filter and hides the month row.
                if (position == 0) {
                    resultMap.remove("year");
                    textMap.remove("month");
                    textMap.remove("year");
                    recyclerviewsub1.setVisibility(View.GONE);
                } else {
                    recyclerviewsub1.setVisibility(View.VISIBLE);
                    // The row text is stored as the year unchanged, and in textMap with "年"
                    // appended for display.
                    resultMap.put("year", mlist1.get(position).getResourceName());
                    textMap.put("year", mlist1.get(position).getResourceName() + "年");
                    // The month row is shown at once but stays empty until getMonthList's callback
                    // fills mlistsub1.
                    getMonthList(mlist1.get(position).getResourceName());
                }
            }
        });
        recyclerview1.setAdapter(adapter1);
        // adapter1's handler above refers to adaptersub1, which works because that handler only
        // runs on a tap, after this line has set the field.
        adaptersub1 = new FilterRecyclerAdapter(mContext, mlistsub1);
        recyclerviewsub1.setAdapter(adaptersub1);
        adaptersub1.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 is the "全部" row that getMonthList prepends, so "month" is dropped
                // from both the upload and display maps.
                if (position == 0) {
                    resultMap.remove("month");
                    textMap.remove("month");
                } else {
                    resultMap.put("month", mlistsub1.get(position).getResourceName());
                    textMap.put("month", mlistsub1.get(position).getResourceName() + "月");
                }
            }
        });

        // Lecturer type row, filled by getFilterList with type "1" and no "全部" row of its own.
        adapter2 = new FilterRecyclerAdapter(mContext, mlist2);
        adapter2.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Unlike the year row, row 0 is a real server entry, so its id is still sent; only
                // its label is left out of textMap below.
                resultMap.put("lecturerTypeId", mlist2.get(position).getId());
                // A new lecturer type makes any chosen lecturer stale, so its id and display text
                // are dropped before the lecturer list is fetched again.
                resultMap.remove("lecturerId");
                textMap.remove("lecturerId");
                mlistsub2.clear();
                adaptersub2.reset();
                if (position == 0) {
                    recyclerviewsub2.setVisibility(View.GONE);
                    textMap.remove("lecturerTypeId");
                } else {
                    textMap.put("lecturerTypeId", mlist2.get(position).getResourceName());
                    recyclerviewsub2.setVisibility(View.VISIBLE);
                    // Type "3" with the chosen type's id as parent loads that type's lecturers; on
                    // success getFilterList presets lecturerId to the first lecturer's id.
                    getFilterList("3", mlist2.get(position).getId(),
                            mlistsub2, adaptersub2);
                }
            }
        });
        recyclerview2.setAdapter(adapter2);
        adaptersub2 = new FilterRecyclerAdapter(mContext, mlistsub2);
        adaptersub2.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any lecturer row, row 0 included, sets the id; row 0 only clears the display
                // label.
                resultMap.put("lecturerId", mlistsub2.get(position).getId());
                if (position == 0) {
                    textMap.remove("lecturerId");
                } else {
                    textMap.put("lecturerId", mlistsub2.get(position).getResourceName());
                }
            }
        });
        recyclerviewsub2.setAdapter(adaptersub2);

        adapter3 = new FilterRecyclerAdapter(mContext, mlist3);
        adapter3.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The first theme level writes themeId now, and a tap on a deeper level overwrites
                // it.
                resultMap.put("themeId", mlist3.get(position).getId());
                // Both lower theme levels and their labels are cleared, so a level-three pick from
                // an old branch cannot survive a new level-one choice.
                mlistsub3.clear();
                adaptersub3.reset();
                mlistsubsub3.clear();
                adaptersubsub3.reset();
                textMap.remove("themeId2");
                textMap.remove("themeId3");
                if (position == 0) {
                    textMap.remove("themeId1");
                    recyclerviewsub3.setVisibility(View.GONE);
                    recyclerviewsubsub3.setVisibility(View.GONE);
                } else {
                    textMap.put("themeId1", mlist3.get(position).getResourceName());
                    recyclerviewsub3.setVisibility(View.VISIBLE);
                    // Child themes use the same type "21" as the top level, told apart only by
                    // parentId.
                    getFilterList("21", mlist3.get(position).getId(),
                            mlistsub3, adaptersub3);
                }
            }
        });
        recyclerview3.setAdapter(adapter3);
        adaptersub3 = new FilterRecyclerAdapter(mContext, mlistsub3);
        recyclerviewsub3.setAdapter(adaptersub3);
        adaptersub3.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Overwrites the level-one themeId with this level's id, so the more specific
                // theme is sent.
                resultMap.put("themeId", mlistsub3.get(position).getId());
                mlistsubsub3.clear();
                adaptersubsub3.reset();
                textMap.remove("themeId3");
                if (position == 0) {
                    textMap.remove("themeId2");
                    recyclerviewsubsub3.setVisibility(View.GONE);
                } else {
                    textMap.put("themeId2", mlistsub3.get(position).getResourceName());
                    recyclerviewsubsub3.setVisibility(View.VISIBLE);
                    // Level three is fetched the same way. getFilterList presets no themeId for
                    // the lower theme adapters, so the id stays the one from the last tap until a
                    // level-three row is chosen.
                    getFilterList("21", mlistsub3.get(position).getId(),
                            mlistsubsub3, adaptersubsub3);
                }
            }
        });

        // Both earlier theme handlers refer to this adapter, which works only because they run
        // after this assignment.
        adaptersubsub3 = new FilterRecyclerAdapter(mContext, mlistsubsub3);
        recyclerviewsubsub3.setAdapter(adaptersubsub3);
        adaptersubsub3.reset();
        adaptersubsub3.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // As with the other rows, row 0 still sets themeId and only its label is removed.
                resultMap.put("themeId", mlistsubsub3.get(position).getId());
                if (position == 0) {
                    textMap.remove("themeId3");
                } else {
                    textMap.put("themeId3", mlistsubsub3.get(position).getResourceName());
                }
            }
        });

        // Content row, filled with type "22"; row 0 keeps its id but gets no label.
        adapter4 = new FilterRecyclerAdapter(mContext, mlist4);
        adapter4.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                resultMap.put("contentId", mlist4.get(position).getId());
                if (position == 0) {
                    textMap.remove("contentId");
                } else {
                    textMap.put("contentId", mlist4.get(position).getResourceName());
                }
            }
        });
        recyclerview4.setAdapter(adapter4);

    }

    @Override
    protected void initLogic() {
        // Shows the back button, the "筛选" title and the "确认" confirm text in the shared title bar,
        // and routes both taps to onClick.
        backLinearLayout.setVisibility(View.VISIBLE);
        backLinearLayout.setOnClickListener(this);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("筛选");
        ll_title_in.setVisibility(View.VISIBLE);
        right_ok.setText("确认");
        right_ok.setTextColor(mContext.getResources().getColor(R.color.white));
        right_ok.setOnClickListener(this);

        // The four top-level lists load at once, each showing the progress dialog. Each successful
        // getFilterList presets lecturerTypeId, themeId or contentId to its first row's id, so
        // confirming without any tap still sends those keys when the lists are not empty. The year
        // is not preset.
        getFilterList("1", "", mlist2, adapter2);
        getFilterList("21", "", mlist3, adapter3);
        getFilterList("22", "", mlist4, adapter4);
        getYearList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_back:
                // Back finishes without setResult, so the opener gets Android's default canceled
                // result and no maps.
                finish();
                break;
            case R.id.tv_title_text:
                Intent intent = new Intent();
                // HashMap is Serializable, so both maps travel as extras. The opener reads them
                // under "selection" and "show" together with result code 1233.
                intent.putExtra("selection",resultMap);
                intent.putExtra("show",textMap);


                setResult(1233, intent);
                finish();
                break;
        }
    }

    /**
     * 获取筛选列表
     */
    private void getFilterList(final String resourceType, final String parentid, final List<ResourceDetailBean> list, final FilterRecyclerAdapter adapter) {
        // The dialog is shown per request and closed in each of the three outcome callbacks;
        // onStart does nothing.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        params.put("resourceType", resourceType);
        // Top-level lists pass "" as parentid, so no parentId is sent for them.
        if (!TextUtils.isEmpty(parentid)) {
            params.put("parentId", parentid);
        }
        HttpUtil.post(Http.FILTER_LIST, params, ResourceListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String strData) {
                ResourceListBean bean = (ResourceListBean) o;
                // The list is cleared even when the response holds nothing, so an empty reply
                // leaves an empty row, not the old options.
                list.clear();
                if (bean.getResourceInfoList() != null && bean.getResourceInfoList().size() != 0) {
                    list.addAll(bean.getResourceInfoList());

                    // Compares adapter identity to pick which resultMap key gets the first row as
                    // its default. For example, a lecturer type reply of [A, B] sets
                    // lecturerTypeId to A's id. adaptersub3 and adaptersubsub3 match no branch, so
                    // they get no default.
                    if (adapter==adapter3) {
                        resultMap.put("themeId",list.get(0).getId());
                    } else if (adapter==adapter2){
                        resultMap.put("lecturerTypeId",list.get(0).getId());
                    } else if (adapter==adapter4) {
                        resultMap.put("contentId",list.get(0).getId());
                    } else if (adapter==adaptersub2) {
                        resultMap.put("lecturerId",list.get(0).getId());
                    }
                }
                // reset runs on every success, including an empty reply, after the list has been
                // refilled.
                adapter.reset();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                // On failure the list and resultMap are left as they were; only the dialog is
                // closed and the server message shown.
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取日期列表（年）
     */
    private void getYearList() {
        ShowDialog.showProgressDialog(this);
        HttpUtil.post(Http.GET_YEAR_LIST, TimeBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String strData) {
                TimeBean bean = (TimeBean) o;
                mlist1.clear();
                // The "全部" row goes in at index 0 with only a name, which is why the year handler
                // treats position 0 as "no year". For example, two years from the server give
                // three rows, with the years at positions 1 and 2.
                ResourceDetailBean allbean = new ResourceDetailBean();
                allbean.setResourceName("全部");
                mlist1.add(allbean);
                for (String time : bean.getYearList()) {
                    ResourceDetailBean bean_new = new ResourceDetailBean();
                    bean_new.setResourceName(time);
                    mlist1.add(bean_new);
                }
                // A reload drops any earlier year filter, since the rows have been rebuilt and no
                // row is marked for it.
                resultMap.remove("year");
                adapter1.reset();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 根据年份，获取月份列表
     */
    private void getMonthList(String year) {
        ShowDialog.showProgressDialog(this);

        // A fresh AjaxParams is used here, not Http.getParams(), so the year is the only parameter
        // sent.
        AjaxParams params = new AjaxParams("year", year);
        HttpUtil.post(Http.GET_MONTH_BY_YEAR, params, TimeBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object o, String strData) {
                TimeBean bean = (TimeBean) o;
                mlistsub1.clear();
                ResourceDetailBean allbean = new ResourceDetailBean();
                allbean.setResourceName("全部");
                mlistsub1.add(allbean);
                // Months arrive in the same TimeBean field as years and are wrapped as name-only
                // rows behind their own "全部" entry.
                for (String time : bean.getYearList()) {
                    ResourceDetailBean bean_new = new ResourceDetailBean();
                    bean_new.setResourceName(time);
                    mlistsub1.add(bean_new);
                }
                // The month filter is removed after every reload, so a stale month cannot pair
                // with the newly chosen year.
                resultMap.remove("month");
                adaptersub1.reset();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置状态栏背景状态
     */
    private void setTranslucentStatus(boolean on) {
        // Turns the translucent status bar flag on with OR or off with AND-NOT, leaving the
        // window's other flags as they were.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changed flags take effect only when the edited attributes are written back to the
        // window.
        win.setAttributes(winParams);
    }
}
