/*
 * Lists training classes page by page in a pull-to-refresh list, with three filters in a list
 * header: start date, course length and training area. Each filter change or pull-down resets
 * httpPage to 1 and searches again. parseData advances httpPage after each non-empty page, so a
 * pull-up fetches the next page, and onSuccess clears the list only for page 1. The area choices
 * load in a separate request at start. The area filter opens only once that request has filled the
 * address array.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.TrainingClassDetailActivity;
import com.garteno.alphay.adapter.p2.SignTrainingAdapter;
import com.garteno.alphay.bean.p2.AddressBean;
import com.garteno.alphay.bean.p2.MyTrainingClassBean;
import com.garteno.alphay.bean.p2.TrainingClassListBean;
import com.garteno.alphay.dialog.DataPickerDialog;
import com.garteno.alphay.dialog.TimePickerDialog;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.dialogUtils.DatePicker;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class ClassFragment extends BaseFragment implements View.OnClickListener {

    public  static  final  String TAG = "ClassFragment";

    private PullToRefreshListView lv_act;
    private View lv_header;
    private SignTrainingAdapter adapter;

    private RelativeLayout rl_head_01, rl_head_02, rl_head_03;
    private TextView tv_content01,tv_content02,tv_content03;

    /**
     * The page number of the next request. It starts at 1 and only parseData moves it forward.
     */
    private int httpPage = 1;

    private List<MyTrainingClassBean> list;

    /**
     * The course-length choices. searchTrainingClass maps the last four to the codes 1 to 4, and
     * "全部" to no filter.
     */
    private String[] time1 = {"全部","5天以内","5-10天","10-20天","20天以上"};
    private String[] address;
    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a root view was already inflated, it is returned as is, so the fields found in
        // initView keep pointing at the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_training_class, null, false);
        }

        return rootView;

    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
        lv_header = inflater.inflate(R.layout.item_training_class_attent, null, false);

        rl_head_01 = (RelativeLayout) lv_header.findViewById(R.id.item_training_class_attent_rl_01);
        rl_head_02 = (RelativeLayout) lv_header.findViewById(R.id.item_training_class_attent_rl_02);
        rl_head_03 = (RelativeLayout) lv_header.findViewById(R.id.item_training_class_attent_rl_03);
        tv_content01 = (TextView) lv_header.findViewById(R.id.content01);
        tv_content02 = (TextView) lv_header.findViewById(R.id.content02);
        tv_content03 = (TextView) lv_header.findViewById(R.id.content03);
        lv_act = (PullToRefreshListView) rootView.findViewById(R.id.lv_list);
    }

    @Override
    protected void initLogic() {
        httpPage = 1;
        lv_act.setMode(PullToRefreshBase.Mode.BOTH);//下拉上拉
        // The click handler offsets rows by 2, so lv_header is expected as the second header. This
        // check keeps it from being added again when initLogic runs more than once.
        if (lv_act.getRefreshableView().getHeaderViewsCount() < 2)
            lv_act.getRefreshableView().addHeaderView(lv_header);
        //初始化数据
        list = new ArrayList<>();
        adapter = new SignTrainingAdapter(rootView.getContext(), list, "");
        lv_act.setAdapter(adapter);

        //      条目点击事件
        lv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(rootView.getContext(), TrainingClassDetailActivity.class);
                // Position counts both headers, so the first data row is at 2. A tap on either
                // header or on the loading footer falls outside the list and is ignored.
                if (position - 2 < 0 || position - 2 >= list.size()) {
                    return;
                }
                if (list.get(position - 2) != null) {
                    if (!StringUtils.isEmpty(list.get(position - 2).getId())) {
                        intent.putExtra("TrainingClassDetailActivity.ID", list.get(position - 2).getId());
                    }

                }
                startActivity(intent);
            }
        });

        //      筛选条件
        rl_head_01.setOnClickListener(this);
        rl_head_02.setOnClickListener(this);
        rl_head_03.setOnClickListener(this);
        //刷新
        lv_act.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String  content1 = tv_content01.getText().toString();
                String content2 = tv_content02.getText().toString();
                String content3 = tv_content03.getText().toString();
                // Pull-down restarts at page 1, so the result replaces the list. Pull-up below
                // sends the current httpPage, which parseData left on the next unread page.
                httpPage = 1;
                searchTrainingClass(content1,httpPage,content2,content3);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String  content1 = tv_content01.getText().toString();
                String content2 = tv_content02.getText().toString();
                String content3 = tv_content03.getText().toString();
                searchTrainingClass(content1,httpPage,content2,content3);

            }
        });

        // Both requests start together, and neither waits for the other.
        getAddressArea();
        searchTrainingClass("", httpPage,"","");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_training_class_attent_rl_01:
                chooseTimeDialog(tv_content01);
                break;
            case R.id.item_training_class_attent_rl_02:
                // tv_content02 holds the course length and tv_content03 holds the area. The
                // selection callback passes them in that order as searchTrainingClass's third and
                // fourth arguments.
                showDialog("", time1, tv_content02);
                break;
            case R.id.item_training_class_attent_rl_03:
                if(address!=null){
                    showDialog("", address, tv_content03);
                }
                break;
        }
    }

    private void showDialog(String title, String[] text, final TextView textView) {
        final DataPickerDialog.Builder builder = new DataPickerDialog.Builder(rootView.getContext());
        List<String> cutSex = Arrays.asList(text);
        // setSelection(1) preselects the second entry of the array.
        builder.setUnit("")
                .setData(cutSex)
                .setSelection(1)
                .setTitle("")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String selectedValue) {
                        textView.setText(selectedValue);
                        String content1 = tv_content01.getText().toString();
                        String content2 = tv_content03.getText().toString();
                        String content3 = tv_content02.getText().toString();
                        httpPage = 1;
                        searchTrainingClass(content1,httpPage,content3,content2);
                    }
                })
                .create().show();

    }

    /**
     * 时间选择器
     */
    private void chooseTimeDialog(final TextView textView) {
        // Resets the shared static nowType to "全部" before the picker is built.
        DatePicker.nowType = "全部";
        final TimePickerDialog dialog = new TimePickerDialog(rootView.getContext(), true);
        // 成功接口回调
        dialog.setSureListener(new TimePickerDialog.SureListener() {
            @Override
            public void onSure(Date date, String typeText) {
                SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");//日期格式
                String time = sp.format(date); //年月日
                // When the picker returns the first entry of Application.typeList, that text
                // replaces the formatted date. searchTrainingClass turns it into an empty filter
                // only if it equals "全部".
                if (typeText.equals(Application.typeList.get(0))) {
                    time = Application.typeList.get(0);
                }
                textView.setText(time);
                dialog.dismiss();
                String content2 = tv_content02.getText().toString();
                String content3 = tv_content03.getText().toString();
                // This path clears the list at once. The other search paths keep the old rows
                // until onSuccess clears them for page 1.
                if (list != null) {
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                httpPage = 1;
                searchTrainingClass(time,httpPage,content2,content3);
            }
        });
        dialog.show();
    }

    private void getAddressArea(){
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.GET_TRAINING_AREA_LIST, params, AddressBean.class, new INetCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object object, String strMsg) {
                AddressBean addressBean = (AddressBean) object;
                if(addressBean!=null){
                    // The rows become the choices that onClick offers for the area filter. Until
                    // this succeeds, address stays null and that header does nothing.
                    address = addressBean.getRows().toArray(new String[0]);
                }
                Log.d(getClass().getName().toString(), strMsg + " ");
            }

            @Override
            public void onFailure(String strMsg) {
                Log.e(getClass().getName().toString(), strMsg + " ");
            }

            @Override
            public void onNetError(Throwable t, int strCode, String strMsg) {
                Log.e(getClass().getName().toString(), strMsg + " ");
            }
        });
    }


    //搜索培训班
    private void searchTrainingClass(String trainingStartTime,int pageNum,String  content1,String content2) {
        AjaxParams params = Http.getParams();
        // "全部" in the date or the area means no filter, so an empty value is sent. All callers
        // pass literals or getText().toString(), so neither string is null.
        if (trainingStartTime.equals("全部")) {
            trainingStartTime = "";
        }
        if (content2.equals("全部")) {
            content2 = "";
        }
        String trainingPeriod ="";
        // Course-length text becomes a code, for example "5-10天" gives "2". "全部", an empty string
        // or any other text leaves trainingPeriod empty.
        switch(content1){
            case "5天以内":
                trainingPeriod=  "1";
                break;
            case "5-10天":
                trainingPeriod= "2";
                break;
            case "10-20天":
                trainingPeriod= "3";
                break;
            case "20天以上":
                trainingPeriod= "4";
                break;
        }
        params.put("trainingStartTime", trainingStartTime);
        params.put("pageNum", ""+pageNum);
        params.put("pageSize", "10");
        params.put("trainingPeriod", trainingPeriod);
        params.put("trainingAreaName", content2);
        Log.e("qqq", "searchTrainingClass: "+params.toString() );
        HttpUtil.post(Http.SEARCH_TRAINING_CLASS_LIST, params, TrainingClassListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object obj, String strMsg) {
                TrainingClassListBean bean = (TrainingClassListBean) obj;
                if (bean != null) {
                    // Page 1 replaces the list, and later pages append to it. A null bean leaves
                    // the list unchanged, but the refresh spinner and the progress dialog are
                    // still closed.
                    if (httpPage == 1) {
                        list.clear();
                    }
                    parseData(bean);
                }
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String strMsg) {
                // The refresh state and the progress dialog are closed on every outcome, so the
                // list can be pulled again after a failure.
                lv_act.onRefreshComplete();
                ShowDialog.cancelProgressDialog();
                Log.e(getClass().getName().toString(), strMsg + " ");
            }

            @Override
            public void onNetError(Throwable t, int strCode, String strMsg) {
                lv_act.onRefreshComplete();
                Log.e(getClass().getName().toString(), strMsg + " ");
                ShowDialog.cancelProgressDialog();
            }


        });
    }

    private void parseData(TrainingClassListBean bean) {

        // httpPage moves forward only when rows arrive. For example, page 1 with 10 rows sets it
        // to 2, and the next pull-up asks for page 2. An empty page leaves it unchanged, so a
        // later pull-up asks for the same page again.
        if (bean.getRows() != null && bean.getRows().size() > 0) {
            httpPage++;
            MyTrainingClassBean b = null;
            for (int i = 0; i < bean.getRows().size(); i++) {
                b = new MyTrainingClassBean();
                TrainingClassListBean.Rows rows = (TrainingClassListBean.Rows) bean.getRows().get(i);
                // Each row becomes a display bean, with label prefixes added to the area, date and
                // length text.
                b.setAddress("培训地区：" + rows.getTrainingAreaName());//培训地点
                b.setId(rows.getId());        //    id
                b.setLogoState(rows.getColor());        //   状态颜色
                b.setTime("培训日期：" + rows.getTrainingPeriodStr());//培训期数
                b.setWeeks("培训周期："+rows.getTrainingPeriod()+"天");     //  天数
                b.setTitle(rows.getClassName());
                list.add(b);
            }
        }
        // Called even when no rows arrived, so a list cleared for page 1 is redrawn as empty.
        adapter.notifyDataSetChanged();
    }

}
