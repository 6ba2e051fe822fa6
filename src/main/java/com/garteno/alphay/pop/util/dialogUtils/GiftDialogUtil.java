/*
 * Builds a bottom-anchored gift picker dialog whose gifts are paged into a ViewPager of
 * five-column GridViews, ten gifts per page, with a page indicator underneath. Everything lives in
 * static fields. initDialog must run before setData or initGift, because those read the dialog's
 * context, the pager and the indicator. Tapping an item marks it on its page, clears any mark on
 * another page, and records the tapped gift. The send button then passes that gift to the
 * GiftClickListener.
 */
package com.garteno.alphay.pop.util.dialogUtils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.GiftBean;
import com.garteno.alphay.listenner.GiftClickListener;
import com.garteno.alphay.pop.util.ScreenUtils;
import com.garteno.alphay.view.GiftIndicatorView;
import com.garteno.alphay.view.WrapContentHeightViewPager2;
import com.garteno.alphay.view.emoji.EmotionPagerAdapter;
import com.garteno.alphay.view.emoji.GiftGridViewAdapter;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogUtil {

    private static int pagePos = 0;
    /**
     * Only one dialog is tracked; each initDialog call replaces it and the views below.
     */
    public static AlertDialog dialog;
    public static onButtnClickListener buttnClickListener;
    public static WrapContentHeightViewPager2 vp_complate_emotion_layout;
    // 底部的显示第几页的点
    public static GiftIndicatorView ll_point_group;

    // 每页显示的表情
    private static List<GridView> emotionViews;
    public static EmotionPagerAdapter emotionPagerGvAdapter;
    private static ArrayList<Object> giftData_temp;
    private static List<GiftBean> giftData;
    private static GiftDialogUtil dialogUtil;

    /**
     * 创建dialog
     */
    public static AlertDialog initDialog(Activity context, final GiftClickListener listener) {
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is configured. The window size, gravity,
        // background, animation and content view below are applied to the shown dialog.
        dialog.show();
        View view = View.inflate(context,
                R.layout.fragment_gift, null);
        dialog.setCanceledOnTouchOutside(true);
        vp_complate_emotion_layout = (WrapContentHeightViewPager2) view.findViewById(R.id.vp_complate_emotion_layout);
        TextView tv_send  = (TextView) view.findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the last tapped gift. This is null if nothing has been selected since the
                // gifts were last set.
                listener.updateData(cur_gift);
            }
        });
        ll_point_group = (GiftIndicatorView) view.findViewById(R.id.ll_point_group);
        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int oldPagerPos = 0;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The indicator animates from the previous page to the new one. oldPagerPos lives
                // in this listener instance and starts at 0, the first page.
                ll_point_group.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full screen width, wrapped height and bottom gravity make the dialog a bottom sheet.
            // A dim amount of 0 leaves the content behind undimmed.
            layoutParams.width = ScreenUtils.getScreenWidth(context);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setDimAmount(0);
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.res_dialog_bottom_style);
            window.setContentView(view);
        }
        return dialog;
    }

    /**
     * 显示dialog
     */
    public static void showDialog() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * 关闭dialog
     */

    public void dissmissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * -1 means no gift is marked on the current page; otherwise this is the position within the
     * page whose adapter was last updated.
     */
    public static int sel_pos = -1;  //当前选中的表情

    public static void setData(List<GiftBean> data) {
        initGift(data);
    }

    /**
     * The page index that sel_pos belongs to, used to clear that page when a gift on another page
     * is tapped.
     */
    public static int old_sel_page =0;//选中的表情所在的页

    public void setOnButtnClickListener(onButtnClickListener buttnClickListener) {
        this.buttnClickListener = buttnClickListener;
    }

    public static void initGift(List<GiftBean> data) {
        pagePos = 0;
        sel_pos = -1;
        cur_gift = null;
        old_sel_page =0;
        // On an empty list only the selection state is reset; the pager and indicator keep
        // whatever they showed before.
        if (data.size() == 0){
            return;
        }
        int screenWidth = DisplayUtils.getScreenWidth(dialog.getContext());
        int horizontalSpacing = DensityUtil.dip2px(dialog.getContext(), 10);

        // Five columns share the width minus five gaps. For example, a 1080 px screen with a 10 dp
        // gap of 30 px gives (1080 − 150) / 5 = 186 px per item. The grid height is then 186 × 3 +
        // 60 = 618 px.
        int itemWidth = (screenWidth - horizontalSpacing * 5) / 5;

        int GridViewHeight = itemWidth * 3 + horizontalSpacing * 2;

        emotionViews = new ArrayList<>();
        giftData_temp = new ArrayList<>();
        giftData = new ArrayList<GiftBean>();
        for (int i = 0; i < data.size(); i++) {
            // giftData_temp keeps every gift in input order, while giftData collects only the
            // current page.
            giftData_temp.add(data.get(i));
            giftData.add(data.get(i));

            // A page is closed every ten gifts. With 23 gifts this makes pages of 10, 10 and 3,
            // with page numbers 0, 1 and 2.
            if (giftData.size() == 10) {
                GridView gv_filter = createEmotionGridView(giftData, screenWidth,
                        horizontalSpacing, itemWidth, GridViewHeight, pagePos);

                pagePos++;
                emotionViews.add(gv_filter);
                giftData = new ArrayList<>();

            }
        }

        // Adds the last partial page. When the count is a multiple of ten the list is empty here,
        // so no blank page is added.
        if (giftData.size() > 0) {
            GridView gv_filter = createEmotionGridView(giftData, screenWidth,
                    horizontalSpacing, itemWidth, GridViewHeight, pagePos);
            emotionViews.add(gv_filter);
        }


        // The indicator gets one point per page.
        ll_point_group.initIndicator(emotionViews.size());


        // 将多个GridView添加显示到ViewPager中
        emotionPagerGvAdapter = new EmotionPagerAdapter(emotionViews);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);

    }

    public static GridView createEmotionGridView(List<GiftBean> giftData,
                                                 int screenWidth, int padding, int itemWidth, int gridViewHeight,
                                                 int page) {
        final GridView gv_filter = new GridView(dialog.getContext());

        // 去除GridView的选中效果
        gv_filter.setSelector(android.R.color.transparent);
        gv_filter.setNumColumns(5);
        gv_filter.setPadding(padding, padding, padding, padding);
        // 设置GridView的横向间隔
        gv_filter.setHorizontalSpacing(padding);
        // 纵向间距为横向的两倍
        gv_filter.setVerticalSpacing(padding * 2);
        // 设置GridView组件的大小,这里是设置GridView的宽高
        // 宽度 = 屏幕宽,高度 = 3个表情高 + 2个间隔
        gv_filter.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gridViewHeight));
        // 创建一个适配器,有多少个表情,适配器就产生几张表情对应的View
        final GiftGridViewAdapter adapter = new GiftGridViewAdapter(dialog.getContext(), giftData, itemWidth, page);
        gv_filter.setAdapter(adapter);

        gv_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The page number was given to the adapter when the grid was created, so it
                // matches the grid's position in emotionViews.
                int curPage = adapter.getPage();
                List<GiftBean> temp = new ArrayList<GiftBean>();
                for (int i = 0; i < adapter.getCount(); i++) {
                    temp.add((GiftBean) adapter.getItem(i));
                }

                // A tap on a different page than the last selection calls removeAll on that page's
                // adapter and forgets the selected position, so the code below treats this as a
                // first selection.
                if (old_sel_page != curPage){
                    //选中在其他页了 表情页要清除 标记点置初始
                    GiftGridViewAdapter oldAdapter = (GiftGridViewAdapter)emotionViews.get(old_sel_page).getAdapter();
                    oldAdapter.removeAll();
                    sel_pos =-1;
                }

                // Marks the tapped gift by swapping in a copy built with true and giving the
                // adapter the updated list. After this block sel_pos equals position, so the next
                // block is skipped.
                if (sel_pos == -1){
                    //都没选中
                    sel_pos = position;
                    old_sel_page = curPage;
                    GiftBean p = temp.get(position);
                    GiftBean s = new GiftBean(p.getPoints(),p.getGift_name(),p.getImage_url(),p.getGift_id(), true);
                    temp.set(sel_pos,s);
                    adapter.replaceData(temp);
                    adapter.notifyDataSetChanged();
                }

                // Runs only when a different gift on the same page was already marked. The old
                // gift is rebuilt with false, the new one with true, and both changes are pushed
                // together.
                if (sel_pos != -1 && sel_pos != position){
                    //当前页选中了 先换上一个标记点 再换自己的
                    GiftBean p = temp.get(sel_pos);
                    GiftBean s = new GiftBean(p.getPoints(),p.getGift_name(),p.getImage_url(),p.getGift_id(), false);
                    temp.set(sel_pos,s);

                    GiftBean s1 = temp.get(position);
                    GiftBean s2 = new GiftBean(s1.getPoints(),s1.getGift_name(),s1.getImage_url(),s1.getGift_id(), true);
                    temp.set(position,s2);
                    sel_pos = position;
                    old_sel_page = curPage;
                    adapter.replaceData(temp);
                    adapter.notifyDataSetChanged();

                }
                Log.e("qqq", "onItemClick: " + adapter.getPage()*10 + position);
                Log.e("qqq", "onItemClick: " + giftData_temp.size());
                // Finds the gift in the full list from page × 10 + position. For example, page 1,
                // position 3 gives index 13. This depends on the ten-per-page split in initGift.
                cur_gift = (GiftBean) giftData_temp.get(adapter.getPage()*10 + position);
            }
        });
        return gv_filter;
    }
    /**
     * Reset to null by initGift and set only by an item tap, so the send button can pass null.
     */
    private static GiftBean cur_gift;
    public interface onButtnClickListener {
        void onFirstBtnClick(View view);
        void onSecondBtnClick(View view);
    }
}
