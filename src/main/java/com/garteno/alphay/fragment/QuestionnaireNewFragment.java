/*
 * Shows a list of questionnaires supplied from outside through updateData and opens the tapped one
 * in a web page, either to answer it or to view an answered one. The list is created with the
 * fragment, and initLogic wraps it in the adapter. updateData and reverse therefore change that
 * same list in place and only then notify the adapter. getQuestionnaireList, clearData and
 * onActivityResult have empty bodies.
 */
package com.garteno.alphay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p2.QuestionnaireAdapter;
import com.garteno.alphay.bean.p2.QuestionnaireDetailBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.res.widget.BMListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionnaireNewFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private QuestionnaireAdapter adapter;
    private int page = 1;
    private String type;
    private BMListViewForScrollView listView;
    private int pageSize = 10;
    private List<QuestionnaireDetailBean> list = new ArrayList<>();

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_questionnaire_new, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        listView = ((BMListViewForScrollView) rootView.findViewById(R.id.q_lv));
    }

    @Override
    protected void initLogic() {
        // The adapter holds this same list object, which is why later updates mutate it instead of
        // assigning a new one.
        adapter = new QuestionnaireAdapter(rootView.getContext(), list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        getQuestionnaireList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url;
        // A null isAnswered counts as answered, the same as "1"; any other value, e.g. "0", opens
        // the answer page.
        if (list.get(position).getIsAnswered() == null || "1".equals(list.get(position).getIsAnswered())) {
            //查看
            if ("1".equals(list.get(position).getInvestType())) {
                // Answered items with investType "1" only show this toast and open nothing.
                ToastUtil.showShort("调查问卷无法查看答题情况");
                return;
            } else {
                // Answered items of other types open the view page, with userId and the item id
                // appended as query parameters.
                url = Http.URL_WEB_QUESTIONNAIRE2 + "?userId=" + Constant.userId + "&id=" + list.get(position).getId();
            }
        } else {
            //作答
            url = Http.URL_WEB_QUESTIONNAIRE + "?userId=" + Constant.userId + "&id=" + list.get(position).getId();

        }
        // The web activity gets the url and title extras plus position, and its result comes back
        // under request code 1234.
        Intent intent = new Intent(rootView.getContext(), P2WebActivity.class);
        intent.putExtra("com.garteno.alphay.webview.url", url);
        Log.e("qqq", "onItemClick: " + url);
        intent.putExtra("com.garteno.alphay.webview.name", "问卷详情");
        intent.putExtra("position", position);
        startActivityForResult(intent, 1234);
    }


    /**
     * Copies the given items into the existing list; it expects initLogic to have run, since the
     * adapter is created there.
     */
    public void updateData(List<QuestionnaireDetailBean> list) {
        if (this.list != null) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            Log.e("qqq", "updateData: " + adapter.getCount());
        }
    }

    /**
     * Reverses the displayed order in place, e.g. [A, B, C] becomes [C, B, A]; a second call
     * restores it.
     */
    public void reverse() {
        if (list != null) {
            Collections.reverse(list);
            adapter.notifyDataSetChanged();
        }
    }

    private void getQuestionnaireList() {
    }

    public void clearData() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
