/*
 * Lists the user's unfinished tasks in a two-level list: each task is a group and its courses or
 * documents are its children. Each onStart clears the groups and fetches pages of 10 starting at
 * page 1. setListData appends each page and then expands every group. Tapping a child opens a
 * video or a document screen depending on the child's type and passes the task id. Taps on group
 * headers are consumed, so groups stay expanded.
 */
package com.garteno.alphay.fragment.p2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.DocumentIntroductionActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.adapter.p4.MyUnFinishTaskListAdapter;
import com.garteno.alphay.bean.p4.ChildData;
import com.garteno.alphay.bean.p4.CsList;
import com.garteno.alphay.bean.p4.ExpandableData;
import com.garteno.alphay.bean.p4.MyTaskListBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyUnFinishTaskListFragment extends BaseFragment {
    View view;
    private List<ExpandableData> groupList;
    private ExpandableData data = null;
    private ChildData childData;
    private ExpandableListView expandableListView;
    private MyUnFinishTaskListAdapter adapter;
    private List<ChildData> childDataList;
    /**
     * Never changes from 1; getHttpData's parameter of the same name shadows it, so paging moves
     * forward through the recursive call's argument, not through this field.
     */
    private int httpPage = 1;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new view is inflated on every call; rootView is set to it because the listeners and
        // callbacks take their Context from rootView.
        view = inflater.inflate(R.layout.fragment_my_task02, container, false);
        rootView = view;
        return view;
    }

    @Override
    protected void initView() {
        expandableListView = (ExpandableListView) view.findViewById(R.id.series_task_list);
    }

    @Override
    protected void initLogic() {
        groupList = new ArrayList<ExpandableData>();
        childDataList = new ArrayList<ChildData>();
        // Removes the default expand/collapse indicator, since groups are always expanded.
        expandableListView.setGroupIndicator(null);
        adapter = new MyUnFinishTaskListAdapter(rootView.getContext(), groupList);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView02, View view, int i, int i2, long l) {
                Intent intent = new Intent();
                // i is the group position and i2 the child position; a child without an id opens
                // nothing. Type "1" opens the video screen with key courseId, any other type opens
                // the document screen with key id, and both also get type "1" and the group's id
                // as rid.
                if (groupList.get(i).getList().get(i2).getId() != null) {
                    if ("1".equals(groupList.get(i).getList().get(i2).getType())) {
                        intent.setClass(rootView.getContext(), OnlineClassVideoActivity.class);
                        intent.putExtra("courseId", groupList.get(i).getList().get(i2).getId());
                        intent.putExtra("intentType", "YES");
                    } else {
                        intent.setClass(rootView.getContext(), DocumentIntroductionActivity.class);
                        intent.putExtra("id", groupList.get(i).getList().get(i2).getId());
                        intent.putExtra("INTENT_TYPE", "YES");
                    }
                    intent.putExtra("type", "1");
                    intent.putExtra("rid", groupList.get(i).getId());
                    startActivity(intent);
                }
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still runs.
                return false;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes every group click, which stops a tap from collapsing or
                // expanding a group.
                return true;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // groupList is null only before initLogic; clearing it stops a restart from duplicating
        // groups, since setListData only appends.
        if (groupList != null) {
            groupList.clear();
            adapter.notifyDataSetChanged();
        }
        // Each start loads from page 1; a full page of 10 asks for the next one.
        getHttpData(httpPage);
    }

    /**
     * Turns each response row into a group. Rows with task type "1" get no title and keep only
     * their first csList entry as a child; if csList is empty they are dropped. Other rows get the
     * title taskName + "(" + a fixed literal + finishNum + "/" + totalNum + ")", for example
     * ending in "2/5)", and one child for each non-null csList entry.
     */
    private void setListData(MyTaskListBean bean) {
        for (int i = 0; i < bean.getRows().size(); i++) {
            // Each row gets a fresh child list, so groups never share one.
            childDataList = new ArrayList<ChildData>();
            data = new ExpandableData();
            MyTaskListBean.Rows rows = bean.getRows().get(i);
            data.setId(rows.getId());
            if ("1".equals(rows.getTaskType())) {
                if (rows.getCsList().size() > 0) {
                    childData = new ChildData();
                    childData.setName(rows.getCsList().get(0).getTitle());
                    childData.setId(rows.getCsList().get(0).getId());
                    childData.setLogoPath(rows.getCsList().get(0).getLogoPath());
                    childData.setDuration(rows.getCsList().get(0).getDuration());
                    childData.setIsFinish(rows.getCsList().get(0).getIsFinish());
                    childData.setProgress(rows.getCsList().get(0).getProgress());
                    childData.setType(rows.getCsList().get(0).getType());
                    childData.setCategory(rows.getCsList().get(0).getCategory());
                    childData.setCreaterName(rows.getCreaterName());
                    childData.setFinishTime(rows.getFinishTime());
                    childData.setSendDepartment(rows.getSendDepartment());
                    childDataList.add(childData);
                    data.setList(childDataList);
                    groupList.add(data);
                }
            } else {
                data.setTitle(rows.getTaskName() + "(" + "\u5df2\u5b8c\u6210" + rows.getFinishNum() + "/" + rows.getTotalNum() + ")");
                for (int j = 0; j < rows.getCsList().size(); j++) {
                    childData = new ChildData();
                    if (rows.getCsList() != null && rows.getCsList().size() > 0) {
                        if (rows.getCsList().get(j) != null) {
                            childData.setName(rows.getCsList().get(j).getTitle());
                            childData.setId(rows.getCsList().get(j).getId());
                            childData.setLogoPath(rows.getCsList().get(j).getLogoPath());
                            childData.setDuration(rows.getCsList().get(j).getDuration());
                            childData.setIsFinish(rows.getCsList().get(j).getIsFinish());
                            childData.setProgress(rows.getCsList().get(j).getProgress());
                            childData.setType(rows.getCsList().get(j).getType());
                            childData.setCategory(rows.getCsList().get(j).getCategory());
                            childData.setCreaterName(rows.getCreaterName());
                            childData.setFinishTime(rows.getFinishTime());
                            childData.setSendDepartment(rows.getSendDepartment());
                            childDataList.add(childData);
                        }
                    }
                }
                data.setList(childDataList);
                groupList.add(data);
            }
        }
        adapter.notifyDataSetChanged();
        // Expands every group after each page, including groups from earlier pages.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }

    }

    private void getHttpData(int httpPage) {
        AjaxParams params = Http.getParams();
        params.put("pageSize", "10");
        params.put("pageNum", httpPage + "");
        // pageSize must stay equal to the 10 that onSuccess checks to decide whether to fetch
        // another page.
        params.put("isFinish", "2");
        HttpUtil.post(Http.MY_TASK_LIST_URL, params, MyTaskListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object obj, String msg) {
                ShowDialog.cancelProgressDialog();
                MyTaskListBean bean = (MyTaskListBean) obj;
                if (bean != null) {
                    setListData(bean);
                    // Only a page of exactly 10 rows requests the next one. Example: 25 tasks
                    // arrive as pages 1, 2 and 3 with 10, 10 and 5 rows. Each request opens and
                    // closes its own progress dialog.
                    if (bean.getRows().size() == 10) getHttpData(httpPage + 1);
                }
            }

            @Override
            public void onFailure(String msg) {
                ShowDialog.cancelProgressDialog();
                // Errors are only logged; groups from earlier pages remain and no further page is
                // requested.
                Log.e(getClass().getName().toString(), msg);

            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String arg2) {
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), arg2);
            }
        });

    }
}
