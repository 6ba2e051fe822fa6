/*
 * Shows a caller-supplied list of ImageViews as an endless carousel that auto-advances every 3000
 * ms, with an IndicatorView of dots tied to the pager. setViews must be called before the view is
 * created, because initView reads the list once to build the adapter and set the start page. The
 * adapter reports a huge page count and folds each position back onto the list with a modulo, so
 * the same ImageView instances are reused. Tapping the image at list index 0 or 1 opens a video
 * screen when the network is up; other indexes do nothing.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.bm.lib.res.widget.viewpaper.AutoScrollViewPager;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p3.LiveVideoActivity;
import com.garteno.alphay.activity.p3.OnlineClassVideoActivity;
import com.garteno.alphay.data.p1.CarouselBean;
import com.garteno.alphay.view.IndicatorView;
import com.bm.lib.common.util.NetUtil;
import com.bm.lib.common.util.ToastUtil;

import java.util.ArrayList;

/**
 * 图片轮播
 */
public class AutoScrollImg extends Fragment{

    private AutoScrollViewPager autoScrollViewPager;
    private ImageAdapter imageAdapter;
    private IndicatorView indicatorView;

    /**
     * Only the value 2 changes behaviour: the indicator then always shows two dots, whatever the
     * list size. Any other value, including this default of 3, makes the indicator show one dot
     * per image.
     */
    private int isTwoImage=3;
    private CarouselBean list;
    private View view;
    private ArrayList<ImageView> views;

    public void setImageSize(int size){
        this.isTwoImage=size;
    }

    public void setViews(ArrayList<ImageView> viewslist,CarouselBean carouseBeen){
        this.list=carouseBeen;
        this.views=viewslist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.auto_scroll_img,container,false);
        initView();
        return view;
    }

    private void initView(){
        autoScrollViewPager=(AutoScrollViewPager) view.findViewById(R.id.view_pager);
        autoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                // The cases follow ViewPager's scroll states: 0 idle, 1 dragging, 2 settling.
                // Auto-scroll stops while the user drags and restarts once the page is idle or
                // settling.
                switch (arg0) {
                    case 0: // viewPager 滚动结束调用
                        autoScrollViewPager.startAutoScroll();
                        break;
                    case 1: // viewPager 开始拖动
                        autoScrollViewPager.stopAutoScroll();
                        break;
                    case 2: //viewPager 正在滑向目标页
                        autoScrollViewPager.startAutoScroll();
                        break;
                    default:
                        break;
                }
            }
        });

        autoScrollViewPager.setInterval(3000);//设置自动滑动的时间间隔

        autoScrollViewPager.setStopScrollWhenTouch(true);//设置用户触摸屏幕时是否停止滚动

        indicatorView=(IndicatorView) view.findViewById(R.id.indicator);
        imageAdapter=new ImageAdapter(views);
        autoScrollViewPager.setAdapter(imageAdapter);
        // Everything below needs a non-null, non-empty list, because the modulo below divides by
        // its size.
        if (views!=null && !views.isEmpty()) {
            if (isTwoImage==2) {
                indicatorView.setCount(2);
            }else {
                indicatorView.setCount(views.size());
            }

            indicatorView.setViewPager(autoScrollViewPager);
            // Starts near the middle of the virtual range, on a multiple of the list size, so the
            // first image shows and the user can swipe both ways. With 4 views: 1073741823 -
            // 1073741823 % 4 = 1073741820, and 1073741820 % 4 = 0.
            autoScrollViewPager.setCurrentItem(Integer.MAX_VALUE / 2
                    - Integer.MAX_VALUE / 2 % views.size());//直接启动是第一张图片,0%（0除以任何一个整数都等于0）
            autoScrollViewPager.startAutoScroll();
        }
    }

    private class ImageAdapter extends PagerAdapter {
        private ArrayList<ImageView> viewlist;

        public ImageAdapter(ArrayList<ImageView> viewlist) {
            this.viewlist=viewlist;
        }

        @Override
        public int getCount() {
            if (viewlist==null || viewlist.isEmpty()) {
                return 0;
            }
            return Integer.MAX_VALUE;// 返回最大值，实现无限轮播
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (viewlist!=null) {
                // Folds the virtual position onto a list index; with 4 views, position 1073741821
                // maps to 1. getCount is 0 for a null or empty list, so no page is built then.
                position = position % viewlist.size();//因为返回的是无限，所以要对图片求余，实现轮播效果
            }
            if (position < 0) {//负数位置时回绕到列表末尾
                position = viewlist.size() + position;
            }


            final ImageView view = viewlist.get(position);
            // The listener is replaced on each call and holds the folded index, so its id always
            // lies in 0..size-1 and not in the virtual position range.
            view.setOnClickListener(new OnAction(position));
            // An index can be built again for another virtual position, and destroyItem removes
            // nothing, so the ImageView may still sit in a parent. It is detached first, because
            // addView throws on a child that already has a parent.
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        public class OnAction implements View.OnClickListener {
            int id;

            public OnAction(int id) {
                this.id = id;
            }

            @Override
            public void onClick(View view) {
                // The carousel data must have been set for a tap to react, although only the index
                // chooses the target. Both targets receive courseId 1. Without a connection, a
                // toast is shown instead.
                if (list!=null) {
                    switch (id) {
                        case 0:
                            if(new NetUtil().isNetworkConnected(getContext())){
                                Intent intent=new Intent(getContext(),OnlineClassVideoActivity.class).putExtra("courseId",1);
                                getContext().startActivity(intent);
                            }else {
                                ToastUtil.show(getContext(),"请检查网络设置",0);
                            }

                            break;
                        case 1:
                            if(new NetUtil().isNetworkConnected(getContext())){
                                Intent intentlive=new Intent(getContext(),LiveVideoActivity.class).putExtra("courseId",1);
                                getContext().startActivity(intentlive);
                            }else {
                                ToastUtil.show(getContext(),"请检查网络设置",0);
                            }
                            break;
                    }
                }
            }
        }
    }
}
