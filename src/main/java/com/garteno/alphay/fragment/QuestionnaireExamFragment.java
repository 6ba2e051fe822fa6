/*
 * Shows a pull-to-load list of questionnaires of one investType, fetched page by page from the
 * server and appended to a list that the adapter renders. initContentView inflates the layout and
 * builds the list and adapter once, initView finds the list view, and initLogic needs both of
 * those. initLogic wires the list, reads investType from the arguments and loads the first page.
 * Each pull from the bottom advances page and fetches again; the callbacks append rows, close the
 * progress dialog and end the refresh, and on error they roll the page back. A result with request
 * code 1234 and result code 1111 restarts from page one.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p2.QuestionnaireExamAdapter;
import com.garteno.alphay.bean.p2.QuestionnaireDetailBean;
import com.garteno.alphay.bean.p2.QuestionnaireListBean;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class QuestionnaireExamFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    private QuestionnaireExamAdapter adapter;
    private List<QuestionnaireDetailBean> list;
    /**
     * 1-based page number sent to the server; it is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private PullToRefreshListView listView;
    private String type;
    private int pageSize = 10;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view recreation, so the list and adapter are built only on the first
        // inflate and the rows already loaded stay in place.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_questionnaire, container, false);
            list = new ArrayList<>();
            adapter = new QuestionnaireExamAdapter(rootView.getContext(), list);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        listView = ((PullToRefreshListView) rootView.findViewById(R.id.lv_questionnaire_list));
    }

    @Override
    protected void initLogic() {
        // Only pulling from the end triggers onRefresh, so the list only grows by loading more;
        // there is no pull-down reload.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // getArguments must be non-null here and hold a string under investType, which goes into
        // every request.
        type = getArguments().getString("investType");
        getQuestionnaireList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("qqq", "onItemClick: " + view.getId());
        Log.e("qqq", "onItemClick: ------" + position);
    }


    private void getQuestionnaireList() {
        ShowDialog.showProgressDialog(rootView.getContext());
        AjaxParams params = Http.getParams();
        params.put("investType", type);
        // Numbers are sent as decimal strings, e.g. page 2 with pageSize 10 gives page="2" and
        // pageSize="10".
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        Log.e("qqqq", "getQuestionnaireList: " + Http.GET_QUESTIONNAIRE_LIST + "?" + params.toString());
        HttpUtil.post(Http.GET_QUESTIONNAIRE_LIST, params, QuestionnaireListBean.class, new INetCallBack() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object obj, String strJson) {
                ShowDialog.cancelProgressDialog();
                if (obj instanceof QuestionnaireListBean) {
                    QuestionnaireListBean bean = (QuestionnaireListBean) obj;
                    // An empty or missing rows list means the end was reached: the user sees a
                    // no-more-data toast and nothing is appended.
                    if (bean.getRows() == null || bean.getRows().size() == 0) {
                        Toast.makeText(rootView.getContext(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    } else {
                        // Rows are appended, not replaced, so page 3 follows pages 1 and 2 in the
                        // same list.
                        list.addAll(bean.getRows());
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                } else {
                    Toast.makeText(rootView.getContext(), "数据格式不正确", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(rootView.getContext(), strMsg, Toast.LENGTH_SHORT).show();
                // Rolls back the increment from onRefresh so the next pull asks for the same page
                // again, e.g. page 3 fails and becomes 2, and the next pull requests 3 again; page
                // never drops below 1.
                if (page > 1) {
                    page--;
                }
                // Ends the pull animation so the list accepts another pull.
                listView.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable ex, int errCode, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(rootView.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
                if (page > 1) {
                    page--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // page is advanced before the request; the failure callbacks undo this.
        page++;
        getQuestionnaireList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("qqqq", "resultCode: " + resultCode);
        Log.e("qqqq", "requestCode: " + requestCode);
        // Only this exact pair of codes triggers a reload; clearing the list and resetting page
        // makes the fetch rebuild it from page one.
        if (resultCode == 1111 && requestCode == 1234) {
            page = 1;
            list.clear();
            getQuestionnaireList();
        }
    }


}
