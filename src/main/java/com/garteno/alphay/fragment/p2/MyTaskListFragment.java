/*
 * Loads the user's task list from the server and shows it in an always-expanded two-level list.
 * Each row becomes one group, and its course or document items become the children. onStart clears
 * the shared groupList and calls getHttpData. Each successful page goes through setListData, which
 * appends groups and expands them, and a full page triggers a request for the next one. Tapping a
 * child opens a video or document screen depending on its type.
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

public class MyTaskListFragment extends BaseFragment {

    /**
     * Scratch holders that setListData reassigns for every row and item; they carry no state
     * between calls.
     */
    private ExpandableData data = null;
    private ExpandableListView expandableListView;
    private MyUnFinishTaskListAdapter adapter;
    private List<ExpandableData> groupList;
    private List<ChildData> childDataList;
    private int httpPage = 1;
    private ChildData childData;
    View view;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView =	inflater.inflate(R.layout.fragment_my_task02,viewGroup,false);
        // The same inflated view is kept both in the base class's rootView, which the listeners
        // and callbacks use for a Context, and in view, which initView searches.
        this.rootView = rootView;
        view=rootView;
        return rootView;
    }

    @Override
    protected void initView() {
        expandableListView = (ExpandableListView) view.findViewById(R.id.series_task_list);
    }

    @Override
    protected void initLogic() {


        groupList = new ArrayList<ExpandableData>();
        childDataList = new ArrayList<ChildData>();

        // Passing null removes the default expand/collapse arrow, which would be meaningless
        // because groups cannot be collapsed here.
        expandableListView.setGroupIndicator(null);
        adapter = new MyUnFinishTaskListAdapter(rootView.getContext(),groupList);
        expandableListView.setAdapter(adapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent  = new Intent();
                // An item with a null id gets no target class, so nothing is started.
                if(groupList.get(groupPosition).getList().get(childPosition).getId()!=null){
                // Type "1" opens the video screen with the id under "courseId"; any other type,
                // including null, opens the document screen with the id under "id". The two
                // screens also get their "YES" flag under different keys.
                if ("1".equals(groupList.get(groupPosition).getList().get(childPosition).getType())){
                    intent.setClass(rootView.getContext(),OnlineClassVideoActivity.class);
                    intent.putExtra("courseId",groupList.get(groupPosition).getList().get(childPosition).getId());
                    intent.putExtra("intentType","YES");
                }else {
                    intent.setClass(rootView.getContext(),DocumentIntroductionActivity.class);
                    intent.putExtra("id",groupList.get(groupPosition).getList().get(childPosition).getId());
                    intent.putExtra("INTENT_TYPE","YES");
                }
                startActivity(intent);
                }
                // Returning false reports the child click as not handled; the activity has already
                // been started by then.
                return false;
            }
        });

        //点击父列表
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group tap, so the default expand/collapse never
                // runs and the groups expanded in setListData stay open.
                return true;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // groupList is only created in initLogic, so the null check covers a start before that.
        // Clearing it first keeps a return to this screen from appending a second copy of the
        // groups.
        if (groupList!=null){
            groupList.clear();
            adapter.notifyDataSetChanged();
        }
        // Each start loads from page 1; a full page of 10 asks for the next one.
        getHttpData(httpPage);
    }

    /**
     * Appends to groupList and never clears it, so several pages accumulate.
     */
    private void setListData(MyTaskListBean bean){
        // 第一层列表一个条目
        for (int j = 0; j < bean.getRows().size(); j++) {
            childDataList = new ArrayList<>();
            data = new ExpandableData();
            MyTaskListBean.Rows row = bean.getRows().get(j);

            // 第二层列表一个条目
            if ("1".equals(row.getTaskType())){
                // For task type "1", only the first csList entry becomes a child and no group
                // title is set. A row whose csList is empty adds no group at all.
                if (row.getCsList().size() >0){
                childData = new ChildData();
                childData.setName(row.getCsList().get(0).getTitle());
                childData.setId(row.getCsList().get(0).getId());
                childData.setLogoPath(row.getCsList().get(0).getLogoPath());
                childData.setDuration(row.getCsList().get(0).getDuration());
                childData.setIsFinish(row.getCsList().get(0).getIsFinish());
                childData.setProgress(row.getCsList().get(0).getProgress());
                childData.setType(row.getCsList().get(0).getType());
                childData.setCategory(row.getCsList().get(0).getCategory());
                childData.setCreaterName(row.getCreaterName());
                childData.setFinishTime(row.getFinishTime());
                childDataList.add(childData);
                data.setList(childDataList);
                    groupList.add(data);
                }
            }else {
                // Builds the header from the row's counts. For example, taskName "Safety",
                // finishNum 2 and totalNum 5 give "Safety(已完成2/5)".
                data.setTitle(row.getTaskName()+"(已完成"+row.getFinishNum()+"/"+row.getTotalNum()+")");
                for (int i = 0; i < row.getCsList().size(); i++) {
                    childData = new ChildData();
                    // Null entries in csList are skipped. A ChildData is still created for them
                    // but never added, so the child count can be smaller than csList.
                    if (row.getCsList()!=null && row.getCsList().size()>0 && row.getCsList().get(i) != null) {
                        childData.setName(row.getCsList().get(i).getTitle());
                        childData.setId(row.getCsList().get(i).getId());
                        childData.setLogoPath(row.getCsList().get(i).getLogoPath());
                        childData.setDuration(row.getCsList().get(i).getDuration());
                        childData.setIsFinish(row.getCsList().get(i).getIsFinish());
                        childData.setProgress(row.getCsList().get(i).getProgress());
                        childData.setType(row.getCsList().get(i).getType());
                        childData.setCategory(row.getCsList().get(i).getCategory());
                        childData.setCreaterName(row.getCreaterName());
                        childData.setFinishTime(row.getFinishTime());
                        childDataList.add(childData);
                    }
                }
                // A row of another type is added as a group even when no children were collected.
                data.setList(childDataList);
                groupList.add(data);
            }
        }
        // The adapter must be notified before expanding, because getGroupCount has to reflect the
        // new groups for the loop below to reach them.
        adapter.notifyDataSetChanged();

        // Expands every group, including those from earlier pages, each time a page arrives.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    private void getHttpData(int page){
        AjaxParams params = Http.getParams();
        params.put("pageSize", "10");
        params.put("pageNum", page + "");
        // Only tasks with isFinish "1" are requested, 10 per page.
        params.put("isFinish", "1");
        HttpUtil.post(Http.MY_TASK_LIST_URL, params, MyTaskListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                // Each page request shows its own progress dialog, and all three end callbacks
                // cancel it.
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object arg0, String msg) {
                ShowDialog.cancelProgressDialog();
                MyTaskListBean bean = (MyTaskListBean) arg0;
                if (bean != null) {
                    setListData(bean);
                    // Paging stops at the first page shorter than 10. For example, 23 tasks give
                    // requests for pages 1, 2 and 3, with 10, 10 and 3 rows, and no fourth
                    // request. A bean whose rows list is null would fail here and in setListData.
                    if (bean.getRows().size() == 10) getHttpData(page + 1);

                }
            }

            @Override
            public void onFailure(String arg0) {
                ShowDialog.cancelProgressDialog();
                // Failures are only logged; the list keeps whatever groups it already has.
                Log.e(getClass().getName().toString(), arg0);
            }

            @Override
            public void onNetError(Throwable arg0, int arg1, String arg2) {
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), arg2);
            }
        });
    }
}
