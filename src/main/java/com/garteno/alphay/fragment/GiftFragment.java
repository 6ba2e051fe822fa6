/*
 * Shows gift items as horizontally paged grids of five columns, with a dot indicator under the
 * pager. onCreateView inflates the layout, looks up the pager and indicator, then hooks a page
 * listener that moves the indicator. setData later splits the items into pages of at most ten and
 * builds one GridView per page. It sizes the indicator to the page count and then installs the
 * pages in the pager.
 */
package com.garteno.alphay.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.GiftBean;
import com.garteno.alphay.view.GiftIndicatorView;
import com.garteno.alphay.view.WrapContentHeightViewPager2;
import com.garteno.alphay.view.emoji.BaseFragment;
import com.garteno.alphay.view.emoji.EmotionPagerAdapter;
import com.garteno.alphay.view.emoji.GiftGridViewAdapter;
import com.garteno.alphay.view.emoji.GlobalOnItemClickManagerUtils;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftFragment extends BaseFragment {

    // 底部小圆点指示器
    private GiftIndicatorView ll_point_group;
    private WrapContentHeightViewPager2 vp_complate_emotion_layout;
    private EmotionPagerAdapter emotionPagerGvAdapter;
    /**
     * Nothing here assigns this, so it stays 0. It is passed to each page's adapter and to the
     * click-listener lookup.
     */
    private int emotion_map_type;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift, container, false);
        // initView must run first, because initListener uses the pager it finds.
        initView(view);
        initListener();
        return view;
    }

    protected void initView(View view) {
        vp_complate_emotion_layout = (WrapContentHeightViewPager2) view.findViewById(R.id.vp_complate_emotion_layout);
        ll_point_group = (GiftIndicatorView) view.findViewById(R.id.ll_point_group);
    }

    protected void initListener() {

        vp_complate_emotion_layout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Remembers the previous page so the indicator can animate from it to the new one. The
            // start value 0 matches the pager's first page.
            int oldPagerPos = 0;


            public void onPageSelected(int position) {
                // 页面切换后实时更新显示页面数量的指示器位置
                ll_point_group.playByStartPointToNext(oldPagerPos, position);

                oldPagerPos = position;

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    private List<String> getEmojiList() {

        List<String> reslist = new ArrayList<String>();

        // Builds one string per code point from start to end inclusive, 0x50 = 80 entries in all.
        int start = 0x1F600;
        int end = 0x1F64F;

        for (int i = start; i <= end; i++) {
            reslist.add(getEmojiStringByUnicode(i));
        }
        return reslist;
    }

    /**
     * emoji表情转换(hex -> utf-16)
     *
     * @return emoji表情
     */
    private String getEmojiStringByUnicode(int unicode) {

        // Code points above 0xFFFF need two chars, which toChars returns as a surrogate pair.
        return new String(Character.toChars(unicode));
    }

    private void initGift(List<GiftBean> data) {
        // With no data the method returns early, so the pager keeps any earlier adapter and the
        // indicator is left unchanged.
        if (data.size() == 0) {
            return;
        }
        int screenWidth = DisplayUtils.getScreenWidth(getActivity());
        int spacing = DensityUtil.dip2px(getActivity(), 10);

        // Five columns share the width left after five spacing gaps. For example, screenWidth 1080
        // and spacing 30 give (1080 - 150) / 5 = 186 per item, and a grid height of 186 * 3 + 60 =
        // 618.
        int itemWidth = (screenWidth - spacing * 5) / 5;
        int gvHeight = itemWidth * 3 + spacing * 2;

        //初始化表情页
        List<GridView> emotionViewPagerViewsList = new ArrayList<>();
        //每页的表情list
        List<GiftBean> pageEmotionList = new ArrayList<>();

        //区分页
        for (int i = 0; i < data.size(); i++) {
            pageEmotionList.add(data.get(i));
            if (pageEmotionList.size() == 10) {
                GridView gridview = createEmotionGridView(pageEmotionList, screenWidth, spacing, itemWidth, gvHeight);
                emotionViewPagerViewsList.add(gridview);
                // A new list is started instead of clearing the old one, so the list already given
                // to the previous page's adapter is not altered here.
                pageEmotionList = new ArrayList<>();
            }
        }
        // Keeps the last, partly filled page. For example, 23 gifts make pages of 10, 10 and 3,
        // and the indicator gets 3 dots.
        if (pageEmotionList.size() > 0) {
            GridView gridview = createEmotionGridView(pageEmotionList, screenWidth, spacing, itemWidth, gvHeight);
            emotionViewPagerViewsList.add(gridview);
        }
        ll_point_group.initIndicator(emotionViewPagerViewsList.size());
        emotionPagerGvAdapter = new EmotionPagerAdapter(emotionViewPagerViewsList);
        vp_complate_emotion_layout.setAdapter(emotionPagerGvAdapter);
    }

    private GridView createEmotionGridView(List<GiftBean> emotionNamelist, int screenWidth, int spacing, int itemWidth, int gvHeight) {

        //一页表情的GridView
        GridView gridview = new GridView(getActivity());

        gridview.setSelector(android.R.color.transparent);
        gridview.setNumColumns(5);
        gridview.setPadding(spacing, spacing, spacing, spacing);
        gridview.setHorizontalSpacing(spacing);
        gridview.setVerticalSpacing(spacing * 2);
        gridview.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, gvHeight));
        // 给GridView设置表情图片
        GiftGridViewAdapter gridViewAdapter = new GiftGridViewAdapter(getActivity(), emotionNamelist, itemWidth, emotion_map_type);
        gridview.setAdapter(gridViewAdapter);
        // 单击表情执行的操作
        gridview.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotion_map_type));
        return gridview;
    }

    public void setData(List<GiftBean> data) {
        // Must be called after onCreateView, since initGift uses the pager and indicator found
        // there. Each call rebuilds every page.
        initGift(data);
    }
}
