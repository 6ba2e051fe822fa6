/*
 * Shows a month calendar grid, a list of training courses for one day beneath it, and colored dots
 * on the days of the shown month that have courses. The base class calls initContentView, initView
 * and then initLogic; initLogic builds a CalendarAdapter from the static month offsets, loads
 * today's courses and requests the dots for the shown month. The arrow buttons page the grid by
 * rebuilding the adapter one month away, a tap on a day reloads the list for that day, and a local
 * UPDATE_POINT broadcast reloads the dots. Tapping a course opens its downloaded file, found by
 * course name in the download folder. The network callbacks write into bottomList, pointsList and
 * calV, so these must exist before any request is sent.
 */
package com.garteno.alphay.fragment.p1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.PhotoActivity;
import com.garteno.alphay.adapter.p1.CalendarAdapter;
import com.garteno.alphay.adapter.p1.CalendarBottomAdapter;
import com.garteno.alphay.bean.PointColorBean;
import com.garteno.alphay.bean.p2.IsHavePointsBean;
import com.garteno.alphay.bean.p2.TrainingCourseListBean;
import com.garteno.alphay.constent.Constant;
import com.garteno.alphay.http.Http;
import com.garteno.alphay.pop.util.ShowDialog;
import com.garteno.alphay.webview.P5WebActivity;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.StringUtils;
import com.bm.lib.common.util.ToastUtil;
import com.bm.lib.common.util.http.HttpUtil;
import com.bm.lib.common.util.http.INetCallBack;
import com.bm.lib.res.widget.BMListViewForScrollView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 日历界面
 */
public class MonthFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "MonthFragment";
    /**
     * Any local broadcast with this action makes the receiver built in initContentView reload the
     * dots for the month now on screen.
     */
    public static final String UPDATE_POINT = "MonthFragment.POINT"; // 刷新小圆点行为
    public static final String SHOW_NEXT_ITEM = "MonthFragment.SHOW_NEXT_ITEM";

    private CalendarAdapter calV = null;
    private GridView gridView = null;
    private TextView topText = null;
    private ImageView calendar_left;//左移动
    private ImageView calendar_right;//右移动
    private ScrollView sv_act;
    private CalendarBottomAdapter adapter;
    private List<TrainingCourseListBean.Rows> bottomList;
    private List<PointColorBean> pointsList;
    private BMListViewForScrollView lv_bottom;

    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;

    // 当前日期
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    private String currentDate = "";

    private Bundle bd = null;
    private Bundle bun = null;
    private String state = "";

    /**
     * Being static, these offsets are shared by every instance, so a newly created fragment opens
     * at the month last paged to. They are passed to CalendarAdapter together with today's date.
     */
    private static int jumpYear = 0;//跳到到的年份
    private static int jumpMonth = 0; //跳到到的月份


    /**
     * Today's date is formatted as "yyyy-M-d" and then split on '-'. Month and day have no leading
     * zero, so parseInt receives plain numbers such as 3 and 5.
     */
    public MonthFragment() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        currentDate = sdf.format(date); // 当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate
                .split("-")[2]);
    }

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is created on every call, but the view is inflated only once; the previous
        // receiver is unregistered before a new one is registered.
        if (localBroadcastManager != null && receiver != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        // Asks for the dots of the first day of the adapter's shown month. If the calendar has not
        // been built yet, it only logs.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(UPDATE_POINT)) {
                    if (calV != null) {
                        getHttpIsHavePoint(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
                    } else {
                        Log.e("QQQQ", "适配器为空，不执行刷新");
                    }
                }
            }
        };
        // The view is inflated once and then reused whenever the base class asks for the content
        // view again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fg_training_month, null, false);
        }
        IntentFilter i = new IntentFilter();
        i.addAction(UPDATE_POINT);
        localBroadcastManager = LocalBroadcastManager.getInstance(rootView.getContext());
        localBroadcastManager.registerReceiver(receiver, i);
        return rootView;
    }

    @Override
    protected void initView() {
        gridView = (GridView) rootView.findViewById(R.id.gv_daily_record);
        sv_act = (ScrollView) rootView.findViewById(R.id.sv_calendar);
        calendar_left = (ImageView) rootView.findViewById(R.id.item_calendar_head_left);
        calendar_right = (ImageView) rootView.findViewById(R.id.item_calendar_head_right);
        lv_bottom = (BMListViewForScrollView) rootView.findViewById(R.id.lv_calendar);
    }

    @Override
    protected void initLogic() {
        bottomList = new ArrayList<>();
        pointsList = new ArrayList<>();
        initCalendar();
        // The receiver of the previous bottom adapter is unregistered through the Context before
        // that adapter is replaced, so a repeated initLogic does not leave it registered.
        if (adapter != null) rootView.getContext().unregisterReceiver(adapter.receiver);
        adapter = new CalendarBottomAdapter(rootView.getContext(), bottomList);
        lv_bottom.setAdapter(adapter);
        lv_bottom.setFocusable(false);

        calendar_right.setOnClickListener(this);
        calendar_left.setOnClickListener(this);
        lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // A row opens only when isDownLoadOK is non-empty. pareListData sets it to "1"
                // when a matching file exists or when the row has no file URL, and the second case
                // ends in the "no material" toast.
                if (!StringUtils.isEmpty(bottomList.get(arg2).getIsDownLoadOK())) {
                    // 已经下载完成
                    if (StringUtils.isEmpty(bottomList.get(arg2).getFileUrl())) {
                        ToastUtil.showShort("该课程没有教材");
                    } else {
                        downFile(bottomList.get(arg2).getFileUrl(), arg2);
                    }

                } else {
                    ToastUtil.showShort("请先下载");
                }
            }
        });
        // Today is sent zero-padded as "yyyy-MM-dd", while a tap on a day sends an unpadded day
        // number.
        getHttpData(getNowTime());
        // initCalendar, called above, has already set calV, so the shown month is known here.
        getHttpIsHavePoint(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
    }

    /**
     * Searches Download, or Download/<userId> when a user id is set, for a file whose name
     * contains the course name. The extension is taken from the URL starting at its last '.', so
     * ".../a.PDF" gives ".pdf" once lowercased, which opens P5WebActivity on the local path
     * folder/courseName.pdf. For ".jpg" or ".png", PhotoActivity receives the remote URL. If no
     * file matches, nothing happens.
     */
    public void downFile(String fileurl, int position) {
        if (StringUtils.isEmpty(fileurl)) {
            return;
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        String savePath = "";
        if (StringUtils.isEmpty(Constant.userId)) {
            savePath = "/Download";
        } else {
            savePath = "/Download/" + Constant.userId;
        }
        File file1 = new File(path + savePath);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        String[] files = file1.list();
        boolean isHaveFile = false;
        String old = fileurl.substring(fileurl.lastIndexOf("."), fileurl.length());

        // list() returns null if the path is not a readable directory, for example when mkdirs
        // failed, and the loop then finds no file.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].contains(bottomList.get(position).getCourseName())) {
                isHaveFile = true;
                break;
            }
        }
        if (isHaveFile) {
            if (".pdf".equals(old.toLowerCase())) {
                Intent intent = new Intent(getActivity(), P5WebActivity.class);
                intent.putExtra("com.garteno.alphay.webview.url", path
                        + savePath + "/"
                        + bottomList.get(position).getCourseName()
                        + old.toLowerCase());
                intent.putExtra("com.garteno.alphay.webview.name", bottomList.get(position).getCourseName());
                startActivity(intent);
            } else if (".jpg".equals(old.toLowerCase())
                    || ".png".equals(old.toLowerCase())) {
                Intent intent = new Intent(getActivity(), PhotoActivity.class);
                intent.putExtra("path", fileurl);
                startActivity(intent);

            } else {
                Toast.makeText(getActivity(), "文件格式不正确", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    /**
     * Uses the same folder lookup as downFile and creates the folder when it is missing. An empty
     * URL counts as downloaded, which makes such rows tappable.
     */
    private boolean isDownLoaded(String url, String title) {
        if (StringUtils.isEmpty(url)) {
            return true;
        }
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        boolean isHaveFile = false;
        String savePath = "";
        if (StringUtils.isEmpty(Constant.userId)) {
            savePath = "/Download";
        } else {
            savePath = "/Download/" + Constant.userId;
        }
        File file1 = new File(path + savePath);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        String[] files = file1.list();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].contains(title)) {
                isHaveFile = true;
                break;
            }
        }
        return isHaveFile;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Sends the first day of the month shown, like the paging and refresh paths, so the
            // dots follow the month on screen.
            getHttpIsHavePoint(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
        }
        Log.d("QQQQ", "QQQQ");
    }

    @SuppressWarnings("deprecation")
    private void initCalendar() {
        // state is copied from bun only when it equals "ruzhu" or "lidian".
        if (bun != null && bun.getString("state").equals("ruzhu")) {
            state = bun.getString("state");
            System.out.println("%%%%%%" + state);
        } else if (bun != null && bun.getString("state").equals("lidian")) {
            state = bun.getString("state");
            System.out.println("|||||||||||" + state);
        }
        // Builds the adapter from the jump offsets and today's date. addGridView then attaches the
        // day-tap handler before the adapter is set on the grid.
        calV = new CalendarAdapter(rootView.getContext(), getResources(), jumpMonth, jumpYear, year_c,
                month_c, day_c);
        addGridView(); // 设置gridView的点击事件
        gridView.setAdapter(calV); // 设置日历Adapter
        topText = (TextView) rootView.findViewById(R.id.tv_month);
        addTextToTopTextView(topText); // 移动到上一月或者下一月的时候，更新当前滑动所在年月
    }


    // 是否第一次点击日期
    private boolean isFirst = true;

    private void addGridView() {
        gridView.setSelector(R.color.base_blue);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.d("onItemClick", position + "");
                //此处要判断判断时候第第一次点击，如果第一次点击，那么就应该隐藏现在的当前时间
                if (isFirst) {
                    calV.setShowNowDay(false);
                    Intent i = new Intent();
                    i.setAction("showNowDay = false");
                    LocalBroadcastManager.getInstance(rootView.getContext()).sendBroadcast(i);
                    isFirst = !isFirst;
                }
                //获取这个月第一天的位置
                int startPosition = calV.getStartPositon();
                //获取这个月的最后一天
                int endPosition = calV.getEndPosition();
                //只处理本月范围内的日期（前后各偏移一行，即7格）
                if (startPosition <= position + 7 && position <= endPosition - 7) {
                    // The part before the first '.' of the returned string is used as the day of
                    // the month. It is then joined with the shown year and month into the request
                    // date.
                    String dayNumber = calV.getDateByClickItem(position).split(
                            "\\.")[0];// 这一天的阳历
                    String nowDay = calV.getShowYear() + "-"
                            + calV.getShowMonth() + "-" + dayNumber;
                    // The list is cleared first because pareListData appends to it.
                    if (bottomList != null) {
                        bottomList.clear();
                    }
                    getHttpData(nowDay);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_calendar_head_left:
                // 上翻一个月
                addGridView(); // 设置gridView的点击事件
                // Paging back lowers the shared offset and rebuilds the adapter. Calling
                // addGridView again only sets the same kind of listener a second time.
                jumpMonth = jumpMonth - 1;
                calV = new CalendarAdapter(rootView.getContext(), getResources(), jumpMonth,
                        jumpYear, year_c, month_c, day_c);
                gridView.setAdapter(calV);
                calV.setShowNowDay(false);
                addTextToTopTextView(topText);
                getHttpIsHavePoint(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
                break;
            case R.id.item_calendar_head_right:
                addGridView(); // 设置gridView的点击事件
                // The mirror of the left arrow: it raises the offset by one, turns off today's
                // highlight on the new adapter, updates the title and reloads the dots.
                jumpMonth = jumpMonth + 1;
                calV = new CalendarAdapter(rootView.getContext(), getResources(), jumpMonth,
                        jumpYear, year_c, month_c, day_c);
                gridView.setAdapter(calV);
                calV.setShowNowDay(false);
                addTextToTopTextView(topText);
                getHttpIsHavePoint(calV.getShowYear() + "-" + calV.getShowMonth() + "-01");
                break;
            default:
                break;
        }
    }

    /**
     * 移动日历的同时，更新当期日历年月显示
     *
     * @param txt
     */
    public void addTextToTopTextView(TextView txt) {
        // Produces text such as "2024年3月" followed by a tab, using the adapter's shown year and
        // month.
        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getShowYear()).append("年").append(
                calV.getShowMonth()).append("月").append("\t");
        txt.setText(textDate);

    }

    /**
     * Returns today's date zero-padded as "yyyy-MM-dd", for example with a month of "03".
     */
    private String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(System.currentTimeMillis());
        String time = sdf.format(d);
        return time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (calV != null && calV.localBroadcastManager != null) {
            calV.localBroadcastManager.unregisterReceiver(calV.receiver);
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        if (adapter != null) rootView.getContext().unregisterReceiver(adapter.receiver);
    }

    /**
     * Posts the date as courseStartYear. The progress dialog opens in onStart and is closed on
     * success, on failure and on a network error. A non-null result is appended to the list
     * through pareListData.
     */
    private void getHttpData(String time) {
        AjaxParams param = Http.getParams();
        param.put("courseStartYear", time);
        Log.e("qqqq", "getHttpData: " + Http.SEARCH_TRAINING_COURSE + "?" + param.toString());
        HttpUtil.post(Http.SEARCH_TRAINING_COURSE, param, TrainingCourseListBean.class, new INetCallBack() {
            @Override
            public void onStart() {
                ShowDialog.showProgressDialog(rootView.getContext());
            }

            @Override
            public void onSuccess(Object entity, String msg) {
                TrainingCourseListBean t = (TrainingCourseListBean) entity;
                if (t != null) {
                    pareListData(t);
                }
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String bodyMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    // 请求是否有培训课
    private void getHttpIsHavePoint(final String time) {
        AjaxParams param = Http.getParams();
        param.put("date", time);
        HttpUtil.post(Http.IS_HAVE_TRAINING_CLASS, param, IsHavePointsBean.class, new INetCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Object entity, String msg) {
                IsHavePointsBean t = (IsHavePointsBean) entity;
                if (t != null) {
                    Log.e("qqq", "onSuccess: " + t.toString());
                    if (pointsList != null) {
                        pointsList.clear();
                    } else {
                        pointsList = new ArrayList<>();
                    }
                    for (IsHavePointsBean.Rows rows : t.getRows()) {
                        String day = rows.getDate().substring(8);
                        Log.e("qqqq", "substring: " + day);
                        int d = Integer.parseInt(day);
                        pointsList.add(new PointColorBean(d, rows.getColor()));
                    }
                    calV.upDateMonthPoints(pointsList);
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showShort(msg);
                ShowDialog.cancelProgressDialog();
            }

            @Override
            public void onNetError(Throwable t, int strMsg, String bodyMsg) {
                ToastUtil.showShort("网络错误");
                ShowDialog.cancelProgressDialog();
            }
        });
    }

    /**
     * Does nothing when rows is null. Otherwise it appends the rows, marks every row as downloaded
     * when a matching file or an empty URL is found, and refreshes the list.
     */
    private void pareListData(TrainingCourseListBean t) {
        if (t.getRows() == null) {
            return;
        }
        bottomList.addAll(t.getRows());
        for (TrainingCourseListBean.Rows rows : bottomList) {
            if (isDownLoaded(rows.getFileUrl(), rows.getCourseName())) {
                rows.setIsDownLoadOK("1");
            }
        }
        adapter.notifyDataSetChanged();
    }

}
