/*
 * Shows the user's points bill as a paged, filterable list with group headers drawn by an item
 * decoration. At start it loads category rules into a drop-down popup grid and requests page 1 of
 * the bill. Each response is flattened from groups into mList, which both the list adapter and the
 * header decoration read by position. The popup's confirm button stores the chosen category and
 * min/max values in cur_score, cur_minPoint and cur_maxPoint, then clears mList and reloads from
 * page 1; pull-to-refresh and a return from WantRechargeActivity with result code 111 do the same.
 * httpPage advances only when a page returns data, and mIsRefreshing blocks touches on the
 * category grid while a bill request is in flight.
 */
package com.garteno.alphay.activity.p2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.Application;
import com.garteno.alphay.R;
import com.garteno.alphay.adapter.CloudVisionRightCheckAdapter;
import com.garteno.alphay.adapter.p4.MyBillBottomAdapter;
import com.garteno.alphay.bean.BillCategoryBean;
import com.garteno.alphay.bean.CloudVisionRightCheckBean;
import com.garteno.alphay.bean.MyBillListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ScreenUtils;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.pop.util.SoftKeyBoardListener;
import com.garteno.alphay.view.GridItemDecoration;
import com.garteno.alphay.view.MyLinearLayoutManager;
import com.garteno.alphay.webview.P2WebActivity;
import com.bm.lib.common.activity.BaseActivity;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import qdx.stickyheaderdecoration.NormalDecoration;

/**
 * 我的账单页面
 */
public class MyBillActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MyBillActivity";
    private LinearLayout backLinearLayout;
    private TextView titleTextView;
    private TextView tv_save;
    /**我的积分**/
    private TextView tv_point_num;
    /**我的未投资积分**/
    private TextView tv_investPoints_num;
    /**积分说明**/
    private TextView ac_my_point_info;

    private MyBillBottomAdapter adapter;
    private CloudVisionRightCheckAdapter mtab_top_adapter;

    /**
     * ll_show_pop opens and closes the filter popup in onClick and is set clickable again in
     * parseData once the categories arrive.
     */
    private LinearLayout ll_show_pop, ll_tab;
    private LinearLayout right_ll;
    /**
     * Filter popup built once in initPop; its content view supplies the category grid
     * mRecyclerView, the min/max inputs and the confirm and clear buttons.
     */
    private EasyPopup mEasyPopup;
    /**
     * Category grid inside the popup, assigned in the popup's view callback; it stays null until
     * that callback runs, which is why the keyboard and dismiss handlers check it before use.
     */
    private RecyclerView mRecyclerView;
    /**
     * 分割线
     */
    private View mView_line;

    //账单列表下拉刷新
    private SmartRefreshLayout mRefresh;
    private RecyclerView listView;
    //记录当前已获取的页码
    private int httpPage = 1;
    //记录顶部tab当前选中的位置
    private int cur_pos = 0;
    //记录条件：当前选中的类型
    private String cur_score = "";
    //记录条件：最小现金和积分
    private String cur_minPoint = "";
    //记录条件：最大现金和积分
    private String cur_maxPoint = "";

    /**
     * Flattened bill entries from all loaded pages; each entry carries a copy of its group's time
     * and totals, so position-based lookups in the adapter and the header decoration need no group
     * index.
     */
    private List<MyBillListBean.ScoreListBean.ScoreInfoBean> mList;
    private NormalDecoration mDecoration;
    /**
     * Header decoration from the app's own view package, distinct from the imported library
     * NormalDecoration of the field above; getListData re-registers its header view builder on
     * every page-1 load.
     */
    private com.garteno.alphay.view.NormalDecoration mDecoration1;
    //记录是否正在刷新数据
    private boolean mIsRefreshing = false;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.ac_my_bill);
    }

    @Override
    protected void initView() {
        // Binds the title bar, point totals, popup trigger and list, then builds the popup and
        // starts the category request; the category response fills mtab_top_adapter, which the
        // popup's view callback creates.
        backLinearLayout = (LinearLayout) findViewById(R.id.ll_title_back);
        right_ll = (LinearLayout) findViewById(R.id.ll_title_in);
        titleTextView = (TextView) findViewById(R.id.tv_title_name);
        tv_point_num = (TextView) findViewById(R.id.my_points_num);
        tv_investPoints_num = (TextView) findViewById(R.id.my_investPoints_num);
        ac_my_point_info = (TextView) findViewById(R.id.ac_my_point_info);
        tv_save = (TextView) findViewById(R.id.tv_title_text);
        ll_show_pop = (LinearLayout) findViewById(R.id.ll_pop);
        ll_tab = (LinearLayout) findViewById(R.id.ll_tab);
        mView_line = findViewById(R.id.view_line);
        mRefresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        listView = (RecyclerView) findViewById(R.id.recyclerview_list);
        //初始化pop
        initPop();
        //获取弹框数据
        getPopData();
    }

    @Override
    protected void initLogic() {
        // mList must exist before the decoration and adapter below reference it and before the
        // first getListData call.
        mList=new ArrayList<>();
        backLinearLayout.setVisibility(View.VISIBLE);
        right_ll.setVisibility(View.VISIBLE);
        titleTextView.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.VISIBLE);
        tv_save.setText("充值");
        titleTextView.setText("我的账单");
        backLinearLayout.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        ac_my_point_info.setOnClickListener(this);
        ll_show_pop.setOnClickListener(this);
        listView.setLayoutManager(new MyLinearLayoutManager(MyBillActivity.this, MyLinearLayoutManager.VERTICAL, false));
        listView.setAdapter(adapter);
        mDecoration1 = new com.garteno.alphay.view.NormalDecoration() {
            @Override
            public String getHeaderName(int pos) {
                String timeX="";
                try {
                    // Returns the time string copied onto the entry at pos; any exception, such as
                    // a pos past the end of mList, is swallowed and an empty string is returned
                    // instead.
                    timeX = mList.get(pos).getTimeX();
                }catch (Exception e){}
                return timeX;
            }
        };
        listView.addItemDecoration(mDecoration1);
        // The adapter is built on mList, the same list the header decoration reads, so both follow
        // the additions in parseListData and the clears done before each reload.
        adapter = new MyBillBottomAdapter(R.layout.item_my_bill,mList);
        listView.setAdapter(adapter);
        mRefresh.setFooterHeight(0.1f);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e("qqq", "onLoadMore: " );
                // Load-more passes the field httpPage, which parseListData has already advanced
                // past the last page that returned data; after an empty page it stays put, so the
                // next load-more asks for the same page again.
                getListData(httpPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e("qqq", "onRefresh: " );
                // Clearing before the request and resetting to page 1 keeps refreshed results from
                // being appended after stale entries.
                if (mList!=null){
                    mList.clear();
                }
                adapter.notifyDataSetChanged();

                httpPage = 1;
                getListData(httpPage);
            }
        });

        //初始化完成，获取列表数据
        getListData(httpPage);
        //列表正在刷新数据的时候，筛选的recyclerview无法点击
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so grid taps cannot move cur_pos while a
                // request runs; false lets the grid handle it. The listener needs mRecyclerView
                // already assigned by the popup's view callback.
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }
        //获取列表数据
    private void getListData(int httpPage) {
        // The parameter shadows the field httpPage; callers pass the field. A page-1 load
        // re-enables load-more, which both failure callbacks switch off.
        if (httpPage ==1){
            mRefresh.setEnableLoadMore(true);
        }

        // On page 1 the decoration's state is released through onDestory and a fresh header
        // builder is set, so headers are rebuilt for the new list contents.
        if(httpPage==1) {
            if (mDecoration1 != null) {
                mDecoration1.onDestory();
                mDecoration1.setOnDecorationHeadDraw(new com.garteno.alphay.view.NormalDecoration.OnDecorationHeadDraw() {
                    @Override
                    public View getHeaderView(int pos) {
                        // Each header is inflated anew and filled from the entry at pos, showing
                        // its group time and the getChongzhiX, getShouruX and getZhichuX values
                        // copied there by parseListData.
                        View view = View.inflate(MyBillActivity.this, R.layout.decoration_head_view, null);
                        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
                        TextView tv_chongzhi = (TextView) view.findViewById(R.id.tv_chongzhi);
                        TextView tv_huozeng = (TextView) view.findViewById(R.id.tv_huozeng);
                        TextView tv_shiyong = (TextView) view.findViewById(R.id.tv_shiyong);
                        tv_time.setText(mList.get(pos).getTimeX());
                        tv_chongzhi.setText("充值: "+mList.get(pos).getChongzhiX());
                        tv_huozeng.setText("获赠: "+mList.get(pos).getShouruX());
                        tv_shiyong.setText("使用: "+mList.get(pos).getZhichuX());
                        return view;
                    }
                });
            }
        }

        // The progress dialog is closed in each of the three result callbacks below.
        ShowDialog.showProgressDialog(this);


        // Filter values are sent as they are, as empty strings when no filter is set, at start or
        // after tv_clear; page size is fixed at 20 and pageNum is the requested page.
        AjaxParams params = Http.getParams();
        params.put("userId",Constant.userId+"");
        params.put("scoreCode",cur_score);
        params.put("minPoints",cur_minPoint);
        params.put("maxPoints",cur_maxPoint);
        params.put("pageSize","20");
        params.put("pageNum",httpPage+"");

        Log.e("qqq", "getListData: " +Http.GET_BILL_LIST_URL +"?"+ params.toString());
        // Set before posting and cleared in each callback; the category grid ignores touches while
        // it is true.
        mIsRefreshing= true;
        HttpUtil.post(Http.GET_BILL_LIST_URL, params, MyBillListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object response, String strMsg) {
                // A null response still ends the refresh and load-more animations, closes the
                // dialog and clears the busy flag.
                MyBillListBean mResult = (MyBillListBean) response;
                if (mResult!=null){
                    parseListData(mResult);
                }
                finishRefresh();
                ShowDialog.cancelProgressDialog();
                mIsRefreshing = false;
            }

            @Override
            public void onFailure(String strMsg) {
                ToastUtil.showShort(strMsg);
                if (mRefresh != null) {
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                    // Turning off load-more after a failure stops the footer from requesting
                    // further pages; the next page-1 load turns it back on.
                    mRefresh.setEnableLoadMore(false);
                }
                ShowDialog.cancelProgressDialog();
                mIsRefreshing = false;
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                if (mRefresh!=null){
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                    mRefresh.setEnableLoadMore(false);
                }
                ToastUtil.showShort("网络错误");
                mIsRefreshing = false;
            }
        });
    }


    /**
     * Ends both pull-down and load-more states; unlike the failure paths it leaves load-more
     * enabled.
     */
    private void finishRefresh() {
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    private void parseListData(MyBillListBean mResult) {
        // Only a non-empty group list advances httpPage and updates the two point totals; after
        // page 1 returns data httpPage becomes 2, the number the next load-more sends. Each
        // group's time and its shouru, zhichu and chongzhi values are copied onto every entry of
        // that group before the entries are appended; groups of 3 and 2 entries add 5 items,
        // positions 0 to 2 carrying the first group's values.
        if (mResult.getScoreList()!=null && mResult.getScoreList().size()>0){
            //获取到数据后  页数+1
            httpPage = httpPage +1;
            tv_investPoints_num.setText(mResult.getInvestPoints());
            tv_point_num.setText(mResult.getPoints());
            for (int i = 0; i < mResult.getScoreList().size(); i++) {
                for (int j = 0; j < mResult.getScoreList().get(i).getScoreInfo().size(); j++) {
                    mResult.getScoreList().get(i).getScoreInfo().get(j).setTimeX(mResult.getScoreList().get(i).getTime());
                    mResult.getScoreList().get(i).getScoreInfo().get(j).setShouruX(mResult.getScoreList().get(i).getShouru());
                    mResult.getScoreList().get(i).getScoreInfo().get(j).setZhichuX(mResult.getScoreList().get(i).getZhichu());
                    mResult.getScoreList().get(i).getScoreInfo().get(j).setChongzhiX(mResult.getScoreList().get(i).getChongzhi());
                }
                mList.addAll(mResult.getScoreList().get(i).getScoreInfo());
            }
            // One full notify covers the appended entries and their header data.
            adapter.notifyDataSetChanged();
        }
    }



    private void initPop() {

        // The popup spans the screen width and is focusable, with outside touches enabled, so its
        // min/max inputs can receive keyboard input.
        mEasyPopup = EasyPopup.create()
                .setWidth(ScreenUtils.getScreenWidth(this))
                .setContentView(this, R.layout.pop_bill)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
                        // Four columns with scrolling disabled in both directions, so the grid
                        // itself never scrolls.
                        mRecyclerView.setLayoutManager(new GridLayoutManager(MyBillActivity.this,4){
                            @Override
                            public boolean canScrollHorizontally() {
                                return false;
                            }

                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        // While the popup is showing, the category grid is hidden when the
                        // keyboard appears and shown again when it hides.
                        SoftKeyBoardListener.setListener(MyBillActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                            @Override
                            public void keyBoardShow(int height) {
                                if (mEasyPopup.isShowing() && mRecyclerView!=null){
                                    mRecyclerView.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void keyBoardHide(int height) {
                                if (mEasyPopup.isShowing() && mRecyclerView!=null){
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        // This local mDecoration1 shadows the field of the same name and only
                        // draws the grid's horizontal and vertical dividers.
                        GridItemDecoration mDecoration1 = new GridItemDecoration(MyBillActivity.this, false);
                        mDecoration1.setHorizontalDivider(getResources().getDrawable(R.drawable.bg_line10));
                        mDecoration1.setVerticalDivider(getResources().getDrawable(R.drawable.bg_line15));
                        mRecyclerView.addItemDecoration(mDecoration1);

                        // 初始化adapter
                        mtab_top_adapter = new CloudVisionRightCheckAdapter(R.layout.recycler_cloud_check,null);
                        mRecyclerView.setAdapter(mtab_top_adapter);
                        // Tapping a category only moves the check mark and cur_pos; the filter is
                        // applied when tv_ok is pressed.
                        mtab_top_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                selectTopTag(position);
                            }
                        });

                        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
                        TextView tv_clear = (TextView) view.findViewById(R.id.tv_clear);
                        EditText et_min = (EditText) view.findViewById(R.id.et_min);
                        EditText et_max = (EditText) view.findViewById(R.id.et_max);
                        //完成
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            // Values are read at tap time, so any edits made while the popup was
                            // open count; the list is then cleared, the popup closed and page 1
                            // requested.
                            @Override
                            public void onClick(View v) {
                                //1把顶部的对应筛选条件记录
                                cur_maxPoint = et_max.getText().toString().trim();
                                cur_minPoint = et_min.getText().toString().trim();
                                // The guard keeps get(cur_pos) in range when the category list is
                                // empty or shorter than cur_pos, in which case cur_score keeps its
                                // previous value. Index 0 is the prepended entry with an empty id,
                                // so choosing it sends an empty scoreCode.
                                if (cur_pos < mtab_top_adapter.getData().size()) {
                                    cur_score = mtab_top_adapter.getData().get(cur_pos).getId();
                                }
                                //2刷新列表数据
                                if (mList != null) {
                                    mList.clear();
                                }
                                adapter.notifyDataSetChanged();
                                mEasyPopup.dismiss();
                                // httpPage is reset before the call so both the request and the
                                // header re-registration see page 1.
                                httpPage=1;
                                getListData(httpPage);
                            }
                        });

                        //清空
                        tv_clear.setOnClickListener(new View.OnClickListener() {
                            // Clearing resets the stored conditions, the inputs and the check mark
                            // to the first entry but does not reload; the shown list keeps its
                            // current filter until tv_ok is pressed.
                            @Override
                            public void onClick(View v) {
                                //1把所有的筛选条件记录清空
                                cur_maxPoint = "";
                                cur_minPoint = "";
                                cur_pos = 0;
                                cur_score = "";
                                //2清空输入框并重置选中状态
                                et_min.setText("");
                                et_max.setText("");
                                selectTopTag(cur_pos);
                            }
                        });
                    }
                })
                .setFocusable(true)
                .setFocusAndOutsideEnable(true)
                .apply();

        //pop消失时候，显示recyclerview
        mEasyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the grid if the popup closed while the keyboard had hidden it, so it is
                // not left GONE on the next opening.
                if (mRecyclerView!=null){
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 选中顶部tag
     */
    private void selectTopTag( int position) {
        //1改变当前的选中状态
        cur_pos = position;
        //2刷新页面
        for (int i = 0; i < mtab_top_adapter.getData().size(); i++) {
            // Every item is replaced with a new bean that keeps its name and id and is checked
            // only at cur_pos; position 2 of 5 items yields one checked bean and four unchecked
            // ones.
            String status = mtab_top_adapter.getData().get(i).getName();
            String tab_id = mtab_top_adapter.getData().get(i).getId();
            if (i == cur_pos) {
                mtab_top_adapter.setData(cur_pos,new CloudVisionRightCheckBean(true,status,tab_id));
            } else {
                mtab_top_adapter.setData(i,new CloudVisionRightCheckBean(false,status,tab_id));
            }
        }
        // A single full notify after the loop redraws all check states.
        mtab_top_adapter.notifyDataSetChanged();
    }

    private void getPopData() {

        // Requests the category rules with only the base parameters; on failure the grid stays
        // empty and tv_ok leaves cur_score unchanged through its size check.
        ShowDialog.showProgressDialog(this);

        AjaxParams params = Http.getParams();
        HttpUtil.post(Http.GET_BILL_POP_URL, params, BillCategoryBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object response, String strMsg) {
                BillCategoryBean mResult = (BillCategoryBean) response;
                if (mResult != null) {
                    parseData(mResult);
                }
                ShowDialog.cancelProgressDialog();
            }


            @Override
            public void onFailure(String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyBillActivity.this,strMsg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetError(Throwable t, int errorNo, String strMsg) {
                ShowDialog.cancelProgressDialog();
                Toast.makeText(MyBillActivity.this,"网络错误",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one unchecked entry per rule from its ruleName and scoreCode, then prepends a checked
     * 全部 entry with an empty id at index 0, matching the default cur_pos of 0; 3 rules give 4 grid
     * items.
     */
    private void parseData(BillCategoryBean mResult) {
        ll_show_pop.setClickable(true);
        List<CloudVisionRightCheckBean> list = new ArrayList<>();
        for (int i = 0; i < mResult.getScoreRuleList().size(); i++) {
            String checks = mResult.getScoreRuleList().get(i).getRuleName();
            String id = mResult.getScoreRuleList().get(i).getScoreCode();
            list.add(new CloudVisionRightCheckBean(false, checks, id));
        }

        list.add(0, new CloudVisionRightCheckBean(true, "全部", ""));
        mtab_top_adapter.replaceData(list);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 110, the code used when opening WantRechargeActivity in
        // onClick, and within it only to result code 111, which clears the list and reloads page
        // 1; other results leave the list as it is.
        switch (requestCode){
            case 110:
                switch (resultCode){
                    case 111:
                        //充值返回，刷新列表数据
                        if (mList != null) {
                            mList.clear();
                        }
                        adapter.notifyDataSetChanged();

                        httpPage = 1;
                        getListData(httpPage);
                        break;
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {
        Intent it;
        // Dispatches on view id: the info text opens P2WebActivity with URL and title extras, the
        // back area finishes, the title text opens WantRechargeActivity for a result, and ll_pop
        // toggles the popup, dropped down below mView_line.
        switch (v.getId()) {
            case R.id.ac_my_point_info:
                final String pointURl = Http.URL_WEB_POINTS_HELP;
                //积分介绍  文案
                it = new Intent(MyBillActivity.this, P2WebActivity.class);
                it.putExtra("com.garteno.alphay.webview.url", pointURl);
                it.putExtra("com.garteno.alphay.webview.name", "积分说明");
                startActivity(it);
                break;
            case R.id.ll_title_back:
                finish();
                break;

            case R.id.tv_title_text:
                //跳转充值 页面
                it = new Intent(MyBillActivity.this,WantRechargeActivity.class);
                startActivityForResult(it,110);

                break;
            case R.id.ll_pop:
                if (mEasyPopup != null) {
                    if (mEasyPopup.isShowing()) {
                        mEasyPopup.dismiss();
                    } else {
                        mEasyPopup.showAsDropDown(mView_line);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS: OR adds the bit and AND with its complement
     * removes it, leaving every other window flag as it was; with on false and the bit set, only
     * that bit drops to 0.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // The changed flags take effect only once written back with setAttributes.
        win.setAttributes(winParams);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When the whole app has gone to the background, a logged-in user gets login record "1"
        // and the shared active flag in Constant goes false.
        if (Application.isAppRunningBackground()) {//判断应用是否从前台到后台运行
            //后台发送登录事件
            if (Application.isLogined) {
                Application.insertLoginRecord("1");
                Log.e("进程", "从前台返回到后台");
            }
            Constant.setIsActive(false);//活动变量设为false
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("进程", "BaseActivity - onResume");
        // Records "0" only if the shared flag was false, then sets it true, so a return to the
        // foreground is reported once per background trip even across several activities.
        if (!Constant.isActive()) {//Activity不是活动的,应用处于后台
            //前台发送登录事件
            if (Application.isLogined) {
                Application.insertLoginRecord("0");
                Log.i("进程", "从后台返回到前台");
            }
            Constant.setIsActive(true);
        }
    }

}
