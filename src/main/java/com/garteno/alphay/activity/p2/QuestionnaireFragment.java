/*
 * Shows a paged list of questionnaires filtered by the investType argument and opens one as a web
 * page when tapped. initLogic wires up the pull-to-refresh list and fetches the first page. Each
 * pull from the end increments page and fetches again, and the returned rows are appended to list,
 * which the adapter displays. A failed request steps page back, so the next pull retries the same
 * page. When the web activity returns result 1111 for request 1234, paging restarts: page is set
 * to 1, list is cleared and the first page is fetched again.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.adapter.p2.QuestionnaireAdapter2;
import com.garteno.alphay.bean.p2.QuestionnaireDetailBean;
import com.garteno.alphay.bean.p2.QuestionnaireListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * @Title: QuestionnaireFragment
 * @Package com.garteno.alphay.activity.p2
 */
public class QuestionnaireFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener{

    private PullToRefreshListView listView;

    private QuestionnaireAdapter2 adapter;
    private List<QuestionnaireDetailBean> list;
    private String type ;
    /**
     * Page to request next. It starts at 1, onRefresh increments it before a fetch, and a failed
     * fetch steps it back.
     */
    private int page = 1 ;
    private int pageSize = 10 ;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is reused once it has been inflated, so list and adapter are created only once
        // and keep the loaded rows when the view is rebuilt.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.fragment_questionnaire,container,false);

            list = new ArrayList<>();
            adapter = new QuestionnaireAdapter2(rootView.getContext(),list);
        }
        return rootView;
    }


    @Override
    protected void initView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.lv_questionnaire_list);

    }

    @Override
    protected void initLogic() {
        listView.setOnItemClickListener(this);
        // Only a pull from the end triggers onRefresh, which loads the next page; pulling down
        // does not reload the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        // The value comes from the fragment arguments and is sent as investType with every list
        // request, so the arguments must carry it before initLogic runs.
        type = getArguments().getString("investType");
        getQuestionnaireList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String url ="";
        // position is one greater than the index in list, so position 1 maps to list.get(0). When
        // isAnswered is null or "1", the item opens URL_WEB_QUESTIONNAIRE2, except that investType
        // "1" only shows a toast and opens nothing. Any other status, for example "0", opens
        // URL_WEB_QUESTIONNAIRE.
        if(list.get(position-1).getIsAnswered()==null||"1".equals(list.get(position-1).getIsAnswered())){
            if("1".equals(list.get(position-1).getInvestType())){
                ToastUtil.showShort("调查问卷无法查看答题情况");
                return ;
            }
            url = Http.URL_WEB_QUESTIONNAIRE2+"?userId="+ Constant.userId+"&id="+list.get(position-1).getId();
        }else {
            url = Http.URL_WEB_QUESTIONNAIRE +"?userId="+ Constant.userId+"&id="+list.get(position-1).getId();
        }

        Intent intent = new Intent(rootView.getContext(), P2WebActivity.class);
        intent.putExtra("com.garteno.alphay.webview.url", url);
        intent.putExtra("com.garteno.alphay.webview.name", "问卷详情");
        // The list index is passed along as an extra. Request code 1234 is the code
        // onActivityResult checks before reloading.
        intent.putExtra("position",position-1);
        startActivityForResult(intent, 1234);

    }

    private void getQuestionnaireList(){
        // onStart does nothing, so this dialog is shown directly here; each of the other callbacks
        // closes it.
        ShowDialog.showProgressDialog(rootView.getContext());
        AjaxParams params = Http.getParams();
        params.put("investType",type);
        params.put("page",String.valueOf(page));
        params.put("pageSize",String.valueOf(pageSize));
        HttpUtil.post(Http.GET_QUESTIONNAIRE_LIST,params, QuestionnaireListBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object bean, String strJson) {
                ShowDialog.cancelProgressDialog();
                if(bean instanceof QuestionnaireListBean){
                    QuestionnaireListBean listBean = (QuestionnaireListBean) bean;
                    // An empty or missing page only shows a toast. page keeps the value that was
                    // requested and list is unchanged.
                    if(listBean.getRows()==null||listBean.getRows().size()==0){
                        Toast.makeText(rootView.getContext(),"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }else{
                        // Rows are appended, so list holds every page fetched since the last
                        // reset.
                        list.addAll(listBean.getRows());
                    }
                    adapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }else{
                    Toast.makeText(rootView.getContext(),"数据格式不正确",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(rootView.getContext(),strMsg,Toast.LENGTH_SHORT).show();
                // Undo the increment made by onRefresh so the next pull asks for the same page
                // again. For example, a failed page 3 sets page back to 2, and the next pull
                // requests 3. page never drops below 1.
                if(page > 1){
                    page -- ;
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(rootView.getContext(),"网络错误",Toast.LENGTH_SHORT).show();
                if(page > 1){
                    page -- ;
                }
                listView.onRefreshComplete();
            }
        });

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Increment first so that the request carries the next page number.
        page ++ ;
        getQuestionnaireList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("qqq","requestCode: "+requestCode);
        Log.e("qqq","resultCode: "+resultCode);
        // Only result 1111 from request 1234 reloads. list is cleared before the fetch, so the
        // reload replaces the rows instead of appending to them.
        if (resultCode == 1111&&requestCode == 1234) {
            //刷新删除数据
            page = 1 ;
            list.clear();
            getQuestionnaireList();
        }

    }
}
