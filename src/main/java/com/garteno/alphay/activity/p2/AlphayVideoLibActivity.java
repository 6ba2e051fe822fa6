/*
 * Shows a paged grid of video entries from the server, filtered by category, search keyword and a
 * start/end year range. initLogic wires the listeners, then asks for the category list. That
 * response fills the parallel name/id lists and labels up to four radio buttons. If a category
 * name equals the intent's SPINNER_TYPE, it selects that category and loads page 1.
 * getCloudVisionList sends the shared filter fields with nowId and httpPage, and
 * parseCloudVisionList appends rows, advances httpPage and stops pulling after a short page.
 * Search, filter confirm and spinner selection each clear the grid, reset httpPage to 1 and allow
 * pulling again before reloading.
 */
package com.garteno.alphay.activity.p2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.VideoIntroductActivity;
import com.garteno.alphay.adapter.p1.CloudVisionAdapter;
import com.garteno.alphay.bean.p2.GetCloudVisionListBean;
import com.garteno.alphay.bean.p2.GetCloudVisionTypeBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.data.p1.CloudVisionData;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.CommonPopupWindow;
import com.garteno.alphay.pop.util.ShowDialog;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshBase;
import com.bm.lib.res.widget.pull.utill.pulltorefresh.PullToRefreshGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * AlphayVideoLibActivity 阿尔法视频库
 */
public class AlphayVideoLibActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the pull-to-refresh listener.
     */
    public static final String TAG = "AlphayVideoLibActivity";
    /**
     * Title bar view that anchors the filter popup through showAsDropDown.
     */
    private View in_title;
    private TextView tv_title;
    private TextView tv_right;
    private EditText et_search;
    /**
     * Its mode changes with the paging state: PULL_FROM_END at start, BOTH after any reset,
     * DISABLED once a page comes back with fewer than 10 rows.
     */
    private PullToRefreshGridView gv_act;
    private LinearLayout ll_back;
    private LinearLayout ll_right;
    private RelativeLayout rl_search;
    private Spinner sp_right;
    private Button btn_cancel;
    private Button btn_sure;
    private Button btn_clean;
    private TextView tv_start;
    private TextView tv_end;
    /**
     * Reassigned each time the popup is created, to read the display size.
     */
    WindowManager windowManager;
    private RadioGroup radio_group;//视频类型
    /**
     * These four buttons are made visible and labelled by getCloudVisionTypes, for category
     * indexes 0 to 3 in order.
     */
    private RadioButton all;//全部
    private RadioButton one;//类型1
    private RadioButton two;//类型2
    private RadioButton three;//类型3

    /**
     * Given the same dataTmpList instance, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private CloudVisionAdapter adapter;

    /**
     * Grows across pages and is cleared for each new query; item clicks index into it by grid
     * position.
     */
    private List<CloudVisionData> dataTmpList;

    /**
     * Category names, kept index-aligned with languagesId; the spinner adapter is backed by this
     * exact list.
     */
    private List<String> languages = new ArrayList<String>();

    private String[] languagesTmp = new String[20];

    /**
     * Category ids; index i matches languages index i and, for i below 4, radio button i.
     */
    private List<String> languagesId = new ArrayList<String>();

    /**
     * Next page to request; reset to 1 for a new query and advanced only when a non-empty page
     * arrives.
     */
    private int httpPage = 1;

    /**
     * Category id that pull-to-refresh reuses; holds a single space until a category is chosen.
     */
    private String nowId = " ";//标识当前id

    /**
     * 0 to 3 selects all/one/two/three; search reuses it and the popup restores from it.
     */
    private int checkIndex = 0;//被选中类型标识

    List<String> year = new ArrayList<>();

    /**
     * start and end change only when the popup is confirmed, not when a year is picked, so later
     * page loads keep the confirmed range.
     */
    String start = "";//筛选的开始时间

    String end = "";//筛选的结束时间

    /**
     * Sent with every list request, so paging keeps the last searched keyword.
     */
    String keyWords = "";//筛选的关键词

    ArrayAdapter<String> spinnerAdapter;

    /**
     * Inflated once and handed to every new popup, so the radio and year views keep their state
     * between showings.
     */
    private View popView;
    /**
     * 初始化XML布局文件
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_grid);
        // Inflated with no parent so the same view can be set as the content of each popup
        // instance.
        popView = LayoutInflater.from(this).inflate(R.layout.pop, null);
        all = (RadioButton) popView.findViewById(R.id.all);
        one = (RadioButton) popView.findViewById(R.id.one);
        two = (RadioButton) popView.findViewById(R.id.two);
        three = (RadioButton) popView.findViewById(R.id.three);
        tv_start = (TextView) popView.findViewById(R.id.tv_start);
        tv_end = (TextView) popView.findViewById(R.id.tv_end);
        btn_cancel = (Button) popView.findViewById(R.id.btn_cancel);
        btn_clean = (Button) popView.findViewById(R.id.btn_clean);
        btn_sure = (Button) popView.findViewById(R.id.btn_sure);
        radio_group = (RadioGroup) popView.findViewById(R.id.radio_group);
        // Cancel only closes the popup; unconfirmed edits are overwritten from start, end and
        // checkIndex the next time initTimePopWin runs.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(commonPopupWindow != null && commonPopupWindow.isShowing()){
                    commonPopupWindow.dismiss();
                }
            }
        });
        // Fills the picker options with 2016 through 2100 inclusive: 85 entries, with index 0 as
        // "2016".
        for(int i=2016;i<2101;i++){
            year.add(""+i);
        }
    }

    /**
     * 初始化ID等信息
     */
    @Override
    protected void initView() {
        // Binds the main layout views; the popup views were already bound in initContentView, and
        // initLogic needs both sets.
        this.in_title = findViewById(R.id.in_title);
        this.gv_act = (PullToRefreshGridView) findViewById(R.id.lv_grid);
        this.tv_title = (TextView) findViewById(R.id.tv_title_name);
        this.ll_back = (LinearLayout) findViewById(R.id.ll_title_back);
        this.ll_right = (LinearLayout) findViewById(R.id.ll_title_in);
        this.tv_right = (TextView) findViewById(R.id.tv_title_text);
        this.tv_right.setVisibility(View.VISIBLE);
        this.rl_search = (RelativeLayout) findViewById(R.id.rl_search);
        this.sp_right = (Spinner) findViewById(R.id.sp_title_choose);
        this.et_search = (EditText) findViewById(R.id.et_search);
    }

    /**
     * 实现监听和获取传递过来的数据
     */
    @Override
    protected void initLogic() {
        // Starts with only bottom pulls enabled; each pull loads the page after the ones already
        // shown.
        this.gv_act.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.rl_search.setVisibility(View.VISIBLE);
        this.tv_title.setVisibility(View.VISIBLE);
        this.ll_back.setVisibility(View.VISIBLE);
        this.ll_right.setVisibility(View.VISIBLE);
        this.sp_right.setVisibility(View.GONE);
        this.tv_right.setText("筛选");
        // The title's right-hand text opens the filter popup.
        this.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               initTimePopWin(popView);
            }
        });
        this.et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager)
                            et_search.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the window token of the currently focused view.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    keyWords = et_search.getText().toString();//搜索关键词
                    // Clearing the shared list resets the grid, and switching to BOTH allows
                    // pulling again after an earlier short page set DISABLED.
                    if (dataTmpList != null) {
                        dataTmpList.clear();
                        adapter.setList(dataTmpList);
                        adapter.notifyDataSetChanged();
                        gv_act.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    //根据筛选的类型重新获取数据
                    switch (checkIndex < languagesId.size() ? checkIndex : -1) {
                        case 0:
                            httpPage = 1;
                            nowId=languagesId.get(0);
                            getCloudVisionList(languagesId.get(0),httpPage);
                            break;
                        case 1:
                            httpPage = 1;
                            nowId=languagesId.get(1);
                            getCloudVisionList(languagesId.get(1),httpPage);
                            break;
                        case 2:
                            httpPage = 1;
                            nowId=languagesId.get(2);
                            getCloudVisionList(languagesId.get(2),httpPage);
                            break;
                        case 3:
                            httpPage = 1;
                            nowId=languagesId.get(3);
                            getCloudVisionList(languagesId.get(3),httpPage);
                            break;
                    }
                    return true;
                }else {
                    return false;
                }
            }
        });

        // Both year fields open the same picker; the clicked view tells onOptionPicker which field
        // to set.
        this.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionPicker(view);
            }
        });
        this.tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionPicker(view);
            }
        });

        //重置筛选条件
        btn_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the popup's fields; the confirmed start, end and checkIndex stay
                // until Sure is pressed.
                tv_start.setText("");
                tv_end.setText("");
                all.setChecked(true);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming copies the popup's years into the fields that every later list
                // request sends.
                start = tv_start.getText().toString();
                end = tv_end.getText().toString();
                if (dataTmpList != null) {
                    dataTmpList.clear();
                    adapter.setList(dataTmpList);
                    adapter.notifyDataSetChanged();
                    gv_act.setMode(PullToRefreshBase.Mode.BOTH);
                }
                //筛选下获取筛选的类型
                switch (languagesId.isEmpty() ? View.NO_ID : radio_group.getCheckedRadioButtonId()) {
                    case R.id.all:
                        checkIndex = 0;
                        httpPage = 1;
                        nowId=languagesId.get(0);
                        getCloudVisionList(languagesId.get(0),httpPage);
                        break;
                    case R.id.one:
                        checkIndex = 1;
                        httpPage = 1;
                        nowId=languagesId.get(1);
                        getCloudVisionList(languagesId.get(1),httpPage);
                        break;
                    case R.id.two:
                        checkIndex = 2;
                        httpPage = 1;
                        nowId=languagesId.get(2);
                        getCloudVisionList(languagesId.get(2),httpPage);
                        break;
                    case R.id.three:
                        checkIndex = 3;
                        httpPage = 1;
                        nowId=languagesId.get(3);
                        getCloudVisionList(languagesId.get(3),httpPage);
                        break;
                }
                commonPopupWindow.dismiss();
            }
        });

        // The adapter wraps the languages list itself, so names appended later show after
        // notifyDataSetChanged.
        spinnerAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_text_top, languages);
        spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_text_bottom);
        sp_right.setAdapter(spinnerAdapter);
        dataTmpList = new ArrayList<CloudVisionData>();
        adapter = new CloudVisionAdapter(this);
        gv_act.setAdapter(adapter);
        // In every pull direction this fetches page httpPage of nowId and appends the results,
        // because httpPage already points past the last page received.
        gv_act
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {

                    @Override
                    public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                        LogUtil.i(TAG, "--onRefresh--");
                        getCloudVisionList(nowId, httpPage);
                    }
                });

        gv_act.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlphayVideoLibActivity.this, VideoIntroductActivity.class);

                // Passes the tapped entry's id under the key "ID"; the position matches
                // dataTmpList because the adapter shows that same list.
                intent.putExtra("ID", dataTmpList.get(position).getId());
                startActivity(intent);
            }
        });

        // A spinner choice resets paging and loads page 1 of the matching id; the position indexes
        // languagesId, which parallels the adapter's list.
        sp_right.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                httpPage = 1;
                nowId = languagesId.get(position);
                if (dataTmpList != null) {
                    dataTmpList.clear();
                    adapter.setList(dataTmpList);
                    adapter.notifyDataSetChanged();
                    gv_act.setMode(PullToRefreshBase.Mode.BOTH);
                }
                getCloudVisionList(nowId,httpPage);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.ll_back.setOnClickListener(this);
        // SPINNER_TYPE is compared with the category names, not the ids, in getCloudVisionTypes.
        String type = getIntent().getStringExtra("SPINNER_TYPE");
        getCloudVisionTypes(type);//获取spinner 类型
    }

    @Override
    public void onClick(View v) {
        // Only the title's back area is handled; it closes the activity.
        switch (v.getId()) {
            case R.id.ll_title_back:
                AlphayVideoLibActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置状态栏是否半透明
     *
     * @param on
     */
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and keeps the other window flags. With on
        // true, flags gets OR'd with the bit; with on false, it is masked with the bit's
        // complement.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * 获取类型
     */
    private void getCloudVisionTypes(final String nowType) {
        // The progress dialog shown here is cancelled in the success, network-error and failure
        // callbacks alike.
        ShowDialog.showProgressDialog(this);
        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.GET_CLOUD_VISION_TYPE, params, GetCloudVisionTypeBean.class, new INetCallBack() {
            @Override
            public void onSuccess(Object object, String method) {
                ShowDialog.cancelProgressDialog();
                GetCloudVisionTypeBean bean = (GetCloudVisionTypeBean) object;
                if (bean != null) {
                    if(bean.getCloudHorizonType()!=null) {
                        // Each category is appended to both lists in server order. Only the first
                        // four also label radio buttons; later ones reach just the spinner list.
                        for(int i =0;i<bean.getCloudHorizonType().size();i++){
                            languages.add(bean.getCloudHorizonType().get(i).getName().trim());
                            languagesId.add(bean.getCloudHorizonType().get(i).getId().trim());
                            switch (i){
                                case 0:
                                    all.setVisibility(View.VISIBLE);
                                    all.setText(bean.getCloudHorizonType().get(i).getName().trim());
                                    break;
                                case 1:
                                    one.setVisibility(View.VISIBLE);
                                    one.setText(bean.getCloudHorizonType().get(i).getName().trim());
                                    break;
                                case 2:
                                    two.setVisibility(View.VISIBLE);
                                    two.setText(bean.getCloudHorizonType().get(i).getName().trim());
                                    break;
                                case 3:
                                    three.setVisibility(View.VISIBLE);
                                    three.setText(bean.getCloudHorizonType().get(i).getName().trim());
                                    break;
                            }
                        }
                        spinnerAdapter.notifyDataSetChanged();
                    }
                }
                // This runs even when the bean is null. If no name equals nowType, including when
                // nowType is null, nothing is loaded and the grid stays empty.
                for(int i = 0;i<languages.size();i++){
                    if(languages.get(i).equals(nowType)){
                            sp_right.setSelection(i);//选中传入类型的位置

                        spinnerAdapter.notifyDataSetChanged();
                            httpPage = 1;
                            nowId = languagesId.get(i);
                            // Page 1 of the matched category is requested as soon as the match is
                            // found.
                            getCloudVisionList(languagesId.get(i),httpPage);

                            // Keeps the radio buttons and checkIndex in step with the matched
                            // category; a match at index 4 or above leaves checkIndex unchanged.
                            switch (i){
                                case 0:
                                    all.setChecked(true);
                                    checkIndex=0;
                                    break;
                                case 1:
                                    one.setChecked(true);
                                    checkIndex=1;
                                    break;
                                case 2:
                                    two.setChecked(true);
                                    checkIndex=2;
                                    break;
                                case 3:
                                    three.setChecked(true);
                                    checkIndex=3;
                                    break;
                            }

                    }
                }
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                // The log tag comes from the anonymous callback's class name.
                Log.e(this.getClass().getName().toString(), strMsg);
            }

            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Log.e(this.getClass().getName().toString(), strMsg);
            }

            @Override
            public void onStart() {

            }
        });
    }


    /**
     * Requests one page of up to 10 entries; the check for fewer than 10 rows in
     * parseCloudVisionList depends on this size.
     */
    private void getCloudVisionList(final String ID, final int pageNo) {
        AjaxParams params = Http.getParams();
        params.put("categoryId", ID);
        params.put("page", pageNo + "");
        params.put("pageSize", 10 + "");
        // Empty strings are sent when no keyword or year range is set.
        params.put("keyWords", keyWords);//关键词
        params.put("startTime",start);//筛选的开始时间
        params.put("endTime", end);//筛选的结束时间
        HttpUtil.post(Http.GET_CLOUD_VISION_LIST, params, GetCloudVisionListBean.class, new INetCallBack() {

            @Override
            public void onSuccess(Object object, String method) {
                // A null bean skips parsing, but onRefreshComplete still runs so the pull
                // indicator stops.
                GetCloudVisionListBean bean = (GetCloudVisionListBean) object;
                if (bean != null) {
                    parseCloudVisionList(bean);
                }
                gv_act.onRefreshComplete();
            }

            @Override
            public void onFailure(String strMsg) {
                Log.e(this.getClass().getName().toString(), strMsg);
                gv_act.onRefreshComplete();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                Log.e(this.getClass().getName().toString(), strMsg);
                gv_act.onRefreshComplete();
            }

            @Override
            public void onStart() {

            }

        });

    }

    /**
     * 处理视频列表的接口数据
     *
     * @param bean
     */
    private void parseCloudVisionList(GetCloudVisionListBean bean) {
        // An empty page leaves httpPage and the pull mode unchanged, so a further pull asks for
        // the same page again.
        if (bean.getRows() != null && bean.getRows().size() > 0) {
            // The page counter moves once per non-empty page; for example, page 1 returning 10
            // rows makes the next pull request page 2.
            httpPage++;
            for (int i = 0; i < bean.getRows().size(); i++) {
                CloudVisionData data = new CloudVisionData();
                GetCloudVisionListBean.Rows rows = bean.getRows().get(i);
                data.setImageUrl(rows.getWebImgUrl());
                data.setId(rows.getId());//视频ID
                data.setTitle(rows.getMainTitle());//标题
                data.setContent(rows.getSubtitle());//副标题
                dataTmpList.add(data);
            }
            adapter.setList(dataTmpList);
            adapter.notifyDataSetChanged();

            //两种情况，上拉正常加载和条件筛选加载
            if (bean.getRows().size() < 10) {
                gv_act.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }
    }

    /**
     * 当activity界面不可见时
     */
    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets a "1" record. The
        // shared active flag is then cleared.
        if (Application.isAppRunningBackground()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);
        }
    }

    /**
     * 当Activity界面进入视图时
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // The shared flag makes only the first activity restarted after a background period record
        // "0" and set the flag again.
        if (!Constant.isActive()) {
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }
    /**
     * Null until the first filter tap and rebuilt for each showing, which is why the cancel
     * handler checks for null.
     */
    CommonPopupWindow commonPopupWindow;//筛选条件pop
    /**
     * 显示筛选条件pop
     *
     * @param view pop的布局
     */
    private void initTimePopWin(View view) {

        //-----选中状态
        tv_start.setText(start);//设置开始时间
        // The popup is refilled from the confirmed filter state each time it opens, discarding any
        // unconfirmed changes.
        tv_end.setText(end);//设置结束时间
        switch (checkIndex){
            case 0:
                all.setChecked(true);
                break;
            case 1:
                one.setChecked(true);
                break;
            case 2:
                two.setChecked(true);
                break;
            case 3:
                three.setChecked(true);
                break;
        }

        // If the popup is already showing, it is only refreshed, not rebuilt.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) {
            return;
        }
        // Width /6*6 and height /5*5 use integer division, so each is rounded down to a multiple;
        // for example, a width of 1081 becomes 1080 and a height of 1921 becomes 1920.
        windowManager = (WindowManager) getWindowManager();
        // 创建PopupWindow对象
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView (view)//设置显示的布局
                .setWidthAndHeight(windowManager.getDefaultDisplay().getWidth()/6*6, windowManager.getDefaultDisplay().getHeight() /5*5)//设置弹窗的宽高
                .setAnimationStyle(R.style.AnimDown)//设置动画
                .setBackGroundLevel(0.5f)//设置弹窗以外的窗口的透明度
                .setOutsideTouchable(true)
                .create();
        // The popup drops down just below the title bar.
        commonPopupWindow.showAsDropDown(in_title);
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    /**
     * 弹出年份选择器
     */
    public void onOptionPicker(final View view) {
        // A new picker is built on each tap from a snapshot of the year list.
        String[] array = year.toArray(new String[year.size()]);
        OptionPicker picker = new OptionPicker(this, array);
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0f);
        picker.setShadowColor(Color.GRAY,40);
        // The wheel always opens on 2016, whatever year the field already shows.
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // The id of the tapped field decides which year is being set.
                switch (view.getId()) {
                    case R.id.tv_end:
                        // With no start year chosen, any end year is accepted.
                        if(TextUtils.isEmpty(tv_start.getText().toString())){
                            tv_end.setText(year.get(index));
                        }else{
                            BigDecimal  d1 = new BigDecimal(tv_start.getText().toString());
                            BigDecimal  d2 = new BigDecimal(year.get(index));
                            // compareTo returns 1 only when the start is later. For example, start
                            // 2020 with 2018 picked as the end shows the toast and leaves the
                            // field as it was; equal years are accepted.
                            if(d1.compareTo(d2)==1){
                                ToastUtil.showShort("结束年份需要大于开始年份！");
                            }else{
                                tv_end.setText(year.get(index));
                            }

                        }
                        break;
                    case R.id.tv_start:
                        // The same check from the other side: with no end year chosen, any start
                        // year is accepted.
                        if(TextUtils.isEmpty(tv_end.getText().toString())){
                            tv_start.setText(year.get(index));
                        }else{
                            BigDecimal  d1 = new BigDecimal(year.get(index));
                            BigDecimal  d2 = new BigDecimal(tv_end.getText().toString());
                            // For example, end 2019 with 2021 picked as the start is rejected,
                            // while 2019 itself is accepted.
                            if(d1.compareTo(d2)==1){
                                ToastUtil.showShort("开始年份需要小于结束年份！");
                            }else{
                                tv_start.setText(year.get(index));
                            }
                        }
                        break;
                }
            }
        });
        picker.show();
    }
}
