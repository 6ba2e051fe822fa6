/*
 * Builds a tab widget: a row of titles shown in a GridView above a content area that displays one
 * fragment at a time, either by replacing the content, by hiding and showing it, or through a
 * ViewPager. The constructors inflate the layout and run initView, which asks the subclass for the
 * title views, wires a title click to switch content, highlight the title and scroll it into view,
 * and finally calls initLogic. Callers register titles with addLabel and then call one of the
 * initialize overloads, which takes a FragmentManager, sets the column count and first selection,
 * and shows the first content. headNameList, fragmentMap (keys from 1) and fragmentList (indexes
 * from 0) grow together and must stay aligned, and the adapter's selected position is shared by
 * clicks, page swipes and setHeadList.
 */
package com.bm.lib.res.widget.tabview;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.common.util.DensityUtil;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.common.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 标题切换控件（上面是一排标题，下面是相应的内容）<br>
 * <ul>
 * <b>说明：</b>
 * <li>布局：标题使用GridView，Fragment内容布局使用FrameLayout管理的单一fragment，或ViewPager管理的多fragment，
 * 继承该类后实现相应的抽象方法即可。</li>
 *
 * <li>逻辑：不同业务有不同的逻辑，由子类在{@link #initLogic()}中实现</li>
 *
 * </ul>
 */
public abstract class TabView extends LinearLayout {
    private static final String TAG = "TabView";
    protected Context tsvContext; //上下文

    protected FragmentManager fgManager; //fragment管理器
    /**
     * Keyed from 1: addLabel stores each fragment under the list size after adding its title, so
     * the nth title maps to key n; LinkedHashMap keeps insertion order.
     */
    protected Map<Integer, Fragment> fragmentMap; //fragmengts集合
    /**
     * Same fragments as fragmentMap in 0-based order; this list is what the pager adapter
     * receives.
     */
    protected List<Fragment> fragmentList;  //fragmengts集合
    /**
     * Read only once, in initViewPager; if it is still null then, the ViewPager gets no adapter.
     */
    protected ITabFragmentPager tabFragmentPager; //fragmengtpager提供者(viewpager使用)
    protected List<String> headNameList; //标题名称
    protected HeadGridViewAdapter headViewAdapter; //标题适配器

    protected FrameLayout fl_fragments; //用来进行fragment替换布局
    protected ViewPager vp_fragments; //用来翻页的布局
    protected FrameLayout fl_switchview_headLabel; //标题布局
    protected GridView gd_head; //标题布局里用来显示标题项的gridview

    protected OnHeadItemClickListener headItemClickListener; //用户自定义的标题点击事件

    /**
     * Read once in initView and used in calculateScrollLablePos as the visible width of the title
     * strip.
     */
    private int screenWidth; //屏幕宽度
    private int headHeight; //标题高度
    private boolean isHeadHide; //标题是否隐藏
    private int headBgColor; //标题背景颜色

    /**
     * Width, height and spacing are kept in pixels, converted from the dp values passed to the
     * setters.
     */
    protected int labelWidth; //标题宽度
    protected int labelHeight; //标题高度
    protected int labelSpaceSize; //标题间距

    /**
     * Set only through initialize; true sends content to the ViewPager, false to the single
     * FrameLayout.
     */
    protected boolean canFlip; //是否可翻页
    /**
     * Only consulted when canFlip is false: true switches by hide/show, false by replace.
     */
    protected boolean isSavedInstance; //是否使用hide/show模式

    /**
     * Both flags stay false until the matching setter runs.
     */
    protected boolean isCustomHeadLableBgColor; //是否自定义标题背景颜色
    protected boolean isCustomHeadLableBgRes; //是否自定义标题背景资源
    protected int headLabelBgColor; //标题背景颜色
    protected int headLabelBgRes; //标题背景资源

    public TabView(Context context) {
        super(context);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /** 初始化相关内容 */
    protected void initView(Context context) {
        tsvContext = context;

        // Attaches the inflated layout directly to this LinearLayout, which is why the
        // findViewById calls below can find its children.
        View.inflate(tsvContext, R.layout.res_l_tabswitchview, this);

        // The collections and adapter are created before initLogic runs, so a subclass may call
        // addLabel from it.
        this.headNameList = new ArrayList<String>();

        this.fragmentMap = new LinkedHashMap<Integer, Fragment>();

        this.fragmentList = new ArrayList<Fragment>();

        this.headViewAdapter = new HeadGridViewAdapter();

        this.isHeadHide = false;
        this.headBgColor = 0;
        this.headHeight = 0;
        this.labelWidth = 0;
        this.labelHeight = 0;
        this.labelSpaceSize = 0;

        this.canFlip = false;
        this.isSavedInstance = false;

        this.isCustomHeadLableBgColor = false;
        this.isCustomHeadLableBgRes = false;
        this.headLabelBgColor = 0;
        this.headLabelBgRes = 0;

        screenWidth = DisplayUtils.getScreenWidth(tsvContext);

        fl_switchview_headLabel = (FrameLayout) findViewById(R.id.res_fl_switchview_headLabel);
        fl_fragments = (FrameLayout) findViewById(R.id.res_fl_switchview_fragments);
        vp_fragments = (ViewPager) findViewById(R.id.res_vp_switchview);

        // isHeadHide was just set to false, so this makes the title area visible.
        this.checkHideHead();

        if (fl_switchview_headLabel != null) {
            // The subclass's content view is added first; gd_head, obtained next, is expected to
            // live inside it.
            fl_switchview_headLabel.addView(initHeadLabelContentView()); //添加标题布局
            setViewBackgroundColor(fl_switchview_headLabel, headBgColor);
            // headHeight is 0 at this point unless initHeadLabelContentView already called
            // setHeadHeight.
            if (headHeight > 0) setViewHeight(fl_switchview_headLabel, headHeight);
        }

        gd_head = initHeadLabelGridView();

        if (gd_head != null) {
            gd_head.setAdapter(headViewAdapter);
            gd_head.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Order on click: switch content, then move the highlight, then scroll the
                    // title into view.
                    changeHeadLabel(position);

                    // parent's adapter is headViewAdapter, set just above.
                    HeadGridViewAdapter adapter = (HeadGridViewAdapter) parent.getAdapter();
                    if (adapter != null) adapter.setNotifyDataChange(position);

                    calculateScrollLablePos(position);
                }
            });
        }

        // Runs last, so the subclass sees the views, grid and adapter already wired.
        initLogic();
    }

    /** <b>清空所有标题和内容</b> */
    public void reset() {
        // Clears all three collections together so their positions stay aligned; invalidate only
        // redraws, so the grid shows the empty list once setHeadList or setNotifyDataChange
        // notifies the adapter.
        if (headNameList != null) headNameList.clear();
        if (fragmentMap != null) fragmentMap.clear();
        if (fragmentList != null) fragmentList.clear();
        if (gd_head != null) gd_head.invalidate();
    }

    /**
     * 切换标题
     * @param position 标题下标
     */
    public void changeHeadLabel(int position) {
        changeFragment(position);
        // The listener receives the 1-based position, matching fragmentMap's keys: clicking the
        // first title calls changeFragment(0) and onClick(1).
        if (headItemClickListener != null) headItemClickListener.onClick(position + 1);
    }

    /** 标题滚动控制 */
    @SuppressWarnings("all")
    private void calculateScrollLablePos(int position) {
        // Scrolling only happens when the grid sits in a container whose own parent is a
        // HorizontalScrollView; any other nesting returns without scrolling.
        if (gd_head == null) {
            return;
        } else if (gd_head.getParent() == null) {
            return;
        } else if (gd_head.getParent().getParent() == null) {
            return;
        }

        if (gd_head.getParent().getParent() instanceof HorizontalScrollView == false) return;

        HorizontalScrollView hl_head = (HorizontalScrollView) gd_head.getParent().getParent();

        int count = gd_head.getCount();
        // Assumes equal-width titles: a grid 1000 px wide with 5 titles gives 200 px per title.
        int itemWidth = gd_head.getWidth() / count;

        int scrollViewX = hl_head.getScrollX(); //获得当前滚动视图的X坐标
        int curItemWidthRight = (position + 1) * itemWidth;
        int scrollChangeX = position * itemWidth;

        // Example with screenWidth 720 and 200 px titles: position 4 has right edge 1000 > 720, so
        // scrollTo(280); later position 1 with scrollX 280 has left edge 200 < 280, so
        // scrollTo(200); otherwise nothing moves.
        if (curItemWidthRight > screenWidth) {
            //当当前选项的右边距超出屏幕可视宽度时，将其移到刚可显示的位置
            hl_head.scrollTo(curItemWidthRight - screenWidth, 0);
        } else if (scrollViewX > scrollChangeX) {
            //当当前选项的左边距不足屏幕可视宽度时，将其移到刚可显示的位置
            hl_head.scrollTo(scrollChangeX, 0);
        }
    }

    /**
     * Duplicate titles or fragments are accepted; each call adds one entry to all three
     * collections, and titles added after initialize only show once setHeadList runs again.
     */
    public void addLabel(String lebel, Fragment fragment) {
        if (headNameList != null) headNameList.add(lebel);
        if (fragmentMap != null) fragmentMap.put(headNameList.size(), fragment); // labelPos从1开始
        if (fragmentList != null) fragmentList.add(fragment);
    }

    /**
     * <b>执行此方法将开始控件的初始化流程，建议尽量靠后调用</b> <li>不使用fragmentActivity时，可使用此方法，但是对fragment进行管理的微调（
     * {@link #changeFragment}）时则无法使用<li>注意设置标题过程中，不要去调控fregment的内容（比如使用initData()方法），统一在这里调用
     */
    public void initialize(FragmentActivity fragmentActivity) {
        // Uses the current canFlip and isSavedInstance fields, which default to false, so this
        // overload replaces content in the FrameLayout unless the flags were set earlier.
        initialize(fragmentActivity, canFlip, isSavedInstance);
    }

    /**
     * <b>执行此方法将开始控件的初始化流程，建议尽量靠后调用</b> <li>不使用fragmentActivity时，可使用此方法，但是对fragment进行管理的微调（
     * {@link #changeFragment}）时则无法使用<li>注意设置标题过程中，不要去调控fregment的内容（比如使用initData()方法），统一在这里调用
     */
    public void initialize(FragmentActivity fragmentActivity, boolean canFlip, boolean isSave) {
        // A null activity leaves fgManager as it was, and with fgManager null the replace and
        // hide/show paths do nothing.
        if (fragmentActivity != null) fgManager = fragmentActivity.getSupportFragmentManager();
        initialize(canFlip, isSave);
    }

    /**
     * <b>执行此方法将开始控件的初始化流程，建议尽量靠后调用</b> <li>不使用fragment时，可使用此方法，但是对fragment进行管理的微调({@link #changeFragment}
     * )时则无法使用<li>注意设置标题过程中，不要去调控fregment的内容（比如使用initData()方法），统一在这里调用
     */
    public void initialize(Fragment fragment) {
        initialize(fragment, canFlip, isSavedInstance);
    }

    /**
     * <b>执行此方法将开始控件的初始化流程，建议尽量靠后调用</b> <li>不使用fragment时，可使用此方法，但是对fragment进行管理的微调({@link #changeFragment}
     * )时则无法使用<li>注意设置标题过程中，不要去调控fregment的内容（比如使用initData()方法），统一在这里调用
     */
    public void initialize(Fragment fragment, boolean canFlip, boolean isSave) {
        // Uses the child manager so the tab fragments are nested inside the given fragment.
        if (fragment != null) fgManager = fragment.getChildFragmentManager();
        initialize(canFlip, isSave);
    }

    /**
     * The flags must be stored first because setHeadList and initFragmentsView read them through
     * changeFragment.
     */
    private void initialize(boolean canFlip, boolean isSave) {
        this.canFlip = canFlip;
        this.isSavedInstance = isSave;
        setHeadList(); //设置标题列表
        initFragmentsView(); //初始化内容

    }

    /** 初始化内容方式（目前提供三种：单一fragment切换，viewPager，hide/show，后面继承的控件可以重写此方法进行其他布局管理） */
    protected void initFragmentsView() {
        if (canFlip) {
            initViewPager();
        } else {
            // Index 0 becomes key 1 in changeFragment, so the first added fragment is shown.
            changeFragment(0);
        }
    }

    /** 设置标题 */
    protected void setHeadList() {
        // One column per title keeps every title on a single row.
        if (headNameList != null && gd_head != null) gd_head.setNumColumns(headNameList.size());
        // Selects the first title and makes the grid redraw with the current list.
        if (headViewAdapter != null) headViewAdapter.setNotifyDataChange(0);
    }

    /** 初始化viewpager */
    private void initViewPager() {
        // Only the pager is made visible here; fl_fragments keeps its layout visibility.
        vp_fragments.setVisibility(View.VISIBLE);
        if (tabFragmentPager != null) {
            vp_fragments.setAdapter(tabFragmentPager.createFragmentPagerAdapter(
                    fgManager, fragmentList));
        }

        // Swiping updates the highlight and scroll position but, unlike a title click, does not
        // call headItemClickListener; each call to this method adds one more listener.
        vp_fragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.i(TAG, "--onPageSelected--");
                LogUtil.v(TAG, "position:" + position);
                if (headViewAdapter != null) headViewAdapter.setNotifyDataChange(position);
                calculateScrollLablePos(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int position) {}
        });
    }

    /**
     * <b>改变切换fragment</b> <li>注意先调用{@link #initialize(FragmentActivity)}或{@link #initialize(FragmentActivity, boolean, boolean)}
     * <li>根据{@link #isSavedInstance}来确定是否其为true时是否使用hide/show来进行fragment的切换，否则每次都执行fragment的初始化，即结束和开始
     */
    protected <T> void changeFragment(int labelPos) {
        LogUtil.i(TAG, "--changeFragment--");
        if (canFlip) { //调用viewpager的切换
            // The pager takes the 0-based position directly; its page listener then moves the
            // highlight.
            if (vp_fragments != null) vp_fragments.setCurrentItem(labelPos);
        } else { //单一fregment切换
            // Shifts to the 1-based key used by fragmentMap: position 0 becomes key 1.
            int labelPos2 = labelPos + 1; //这里统一修改下标避免因为labelPos=0而导致有个标题对应的Fragment是null
            if (isSavedInstance) {
                changeFragmentByHide(labelPos2);
            } else {
                changeFragmentByReplace(labelPos2);
            }
        }
    }

    /** 根据标题位置获取到Fragment对象 */
    public Fragment getFragment(int labelPos) {
        Fragment fragment = null;
        // Expects the 1-based key: getFragment(1) returns the first added fragment, while 0 or
        // less returns null and logs.
        if (fragmentMap != null && labelPos > 0) {
            fragment = fragmentMap.get(labelPos);
        } else {
            LogUtil.d(TAG, "fragmentMap is null or labelPos is <\u30000.");
        }
        return fragment;
    }

    //通过replace的方式切换界面
    private void changeFragmentByReplace(int labelPos) {
        // Replace removes whatever fragments are in the container, so returning to a title builds
        // that fragment's view again.
        Fragment fragment = null;
        if (fragmentMap != null && labelPos > 0) {
            fragment = fragmentMap.get(labelPos);
        }

        // The isVisible check skips a transaction when the chosen fragment is already on screen,
        // for example when the current title is clicked again.
        if (fragment != null && !fragment.isVisible() && fgManager != null) {
            FragmentTransaction ft = fgManager.beginTransaction();
            ft.replace(R.id.res_fl_switchview_fragments, fragment);
            ft.commit();
        }
    }

    //通过hide/show的方式切换界面
    private void changeFragmentByHide(int labelPos) {
        LogUtil.i(TAG, "--changeFragment--");
        // labelPos must be the 1-based key; a null manager or map also ends the call with no
        // change.
        if (fgManager == null || fragmentMap == null || labelPos <= 0) return;

        FragmentTransaction ft = fgManager.beginTransaction();
        if (ft == null) return;

        // Tags are the keys as strings, "1" to "n", given when a fragment is first added below;
        // every other visible tagged fragment is hidden in the same transaction.
        for (int i = 1; i <= fragmentMap.size(); i++) {
            if (i != labelPos) { //非当前即将展示的fragment
                String fragTag = String.valueOf(i);
                Fragment fragTmp = fgManager.findFragmentByTag(fragTag);
                if (fragTmp != null && fragTmp.isVisible()) { //它正在展示着，那么给它隐藏
                    ft.hide(fragTmp);
                }
            }
        }

        String tag = String.valueOf(labelPos);
        Fragment fragmment = fgManager.findFragmentByTag(tag);
        if (fragmment == null) { //这里需要界定的不能使用findFragmentById(int id)，因为每个fragment在父容器中都具有相同的容器ID
            Fragment mFragment = this.fragmentMap.get(labelPos);
            if (mFragment != null) { //首次创建该fragment
                // The tag added here is what later lets findFragmentByTag find this fragment for
                // hide and show.
                ft.add(R.id.res_fl_switchview_fragments, mFragment, tag);
                ft.commit();
            }
        } else {
            if (!fragmment.isVisible()) { //已经存在该fragment，那么让它展示
                ft.show(fragmment);
                ft.commit();
            }
        }
    }

    /**
     * Only fragmentMap is emptied; the fragments stay in the FragmentManager and fragmentList and
     * headNameList are left as they are.
     */
    private void clearAllFragment() {
        LogUtil.i(TAG, "--clearAllFragment--");
        if (fragmentMap != null) {
            for (@SuppressWarnings("unused")
            Fragment fragment : fragmentMap.values()) {
            }
            fragmentMap.clear();
        }
    }

    /** <b>标题上是否隐藏</b> */
    public void hideHead(boolean isHide) {
        // The flag is stored and applied at once, so the title area hides or shows immediately.
        isHeadHide = isHide;
        checkHideHead();
    }

    private void checkHideHead() {
        if (fl_switchview_headLabel != null) {
            if (isHeadHide) {
                fl_switchview_headLabel.setVisibility(View.GONE);
            } else {
                fl_switchview_headLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /** <b>设置标题宽度</b> */
    public void setHeadLabelWidth(int labelWidth) {
        // Converts dp to px and sets the width of the whole grid, not of each title; zero or less
        // leaves the earlier value.
        if (labelWidth > 0) {
            this.labelWidth = DensityUtil.dip2px(tsvContext, labelWidth);
            setViewWidth(gd_head, this.labelWidth);
        }
    }

    /** <b>设置标题高度</b> */
    public void setHeadLabelHeight(int labelHeight) {
        if (labelHeight > 0) {
            this.labelHeight = DensityUtil.dip2px(tsvContext, labelHeight);
            setViewHeight(gd_head, this.labelHeight);
        }
    }

    /** <b>设置标题大小</b> */
    public void setHeadLabelSize(int labelWidth, int labelHeight) {
        // Both values must be positive, otherwise neither width nor height changes.
        if (labelHeight > 0 && labelWidth > 0) {
            this.labelWidth = DensityUtil.dip2px(tsvContext, labelWidth);
            this.labelHeight = DensityUtil.dip2px(tsvContext, labelHeight);
            setViewSize(gd_head, this.labelWidth, this.labelHeight);
        }
    }

    /** <b>修改标题背景颜色</b> */
    public void setHeadLabelBackgroundColor(int headLabelBgColor) {
        // No range check: 0 gives a transparent background, and a positive value is first tried as
        // a color resource in setViewBackgroundColor.
        this.isCustomHeadLableBgColor = true;
        this.headLabelBgColor = headLabelBgColor;
        setViewBackgroundColor(gd_head, this.headLabelBgColor);
    }

    /** <b>修改标题背景资源</b> */
    public void setHeadLabelBackgroundResource(int headLabelBgRes) {
        // Zero or less is ignored and the custom flag stays as it was.
        if (headLabelBgRes > 0) {
            this.isCustomHeadLableBgRes = true;
            this.headLabelBgRes = headLabelBgRes;
            setViewBackgroundResource(gd_head, this.headLabelBgRes);
        }
    }

    /** <b>设置标题间距</b> */
    public void setHeadLabelSpaceSize(int labelSpaceSize) {
        if (labelSpaceSize > 0) {
            // Sets the gap between grid columns in pixels.
            this.labelSpaceSize = DensityUtil.dip2px(tsvContext, labelSpaceSize);
            if (gd_head != null) gd_head.setHorizontalSpacing(this.labelSpaceSize);
        }
    }

    /** <b>修改标题栏背景</b> */
    public void setHeadBackground(int headBgColor) {
        this.headBgColor = headBgColor;

        if (fl_switchview_headLabel != null) {
            // Values of 0 or less are used as raw ARGB colors (opaque colors are negative ints);
            // positive values are tried as drawable resource IDs, else used as raw colors.
            if (headBgColor <= 0) {
                fl_switchview_headLabel.setBackgroundColor(headBgColor);
            } else {
                try {
                    fl_switchview_headLabel.setBackgroundResource(headBgColor);
                } catch (Resources.NotFoundException e) {
                    fl_switchview_headLabel.setBackgroundColor(headBgColor);
                }
            }
        }
    }

    /** <b>修改标题栏高度</b> */
    public void setHeadHeight(int headHeight) {
        if (headHeight > 0) {
            // Stored in px so initView's headHeight check and later calls use the converted value.
            this.headHeight = DensityUtil.dip2px(tsvContext, headHeight);
            setViewHeight(fl_switchview_headLabel, this.headHeight);
        }
    }

    protected void setViewWidth(View view, int width) {
        if (view != null) {
            // The view must already have layout params, as it does once it is in a layout; the
            // object is changed in place and set back so the view lays itself out again.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    protected void setViewHeight(View view, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    protected void setViewSize(View view, int width, int height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /**
     * Unlike the other helpers, view is used without a null check whenever the resource ID is
     * positive.
     */
    protected void setViewBackgroundResource(View view, int backgroundResource) {
        if (backgroundResource > 0) {
            view.setBackgroundResource(backgroundResource);
        }
    }

    protected void setViewBackgroundColor(View view, int backgroundColor) {
        if (view != null) {
            // The same rule holds here: values of 0 or less are raw colors, positive values are
            // tried as color resource IDs resolved through Resources, else used as raw colors.
            if (backgroundColor <= 0) {
                view.setBackgroundColor(backgroundColor);
            } else {
                if (tsvContext != null) {
                    Resources resources = tsvContext.getResources();
                    if (resources != null) {
                        try {
                            // A positive value that is not a color resource throws
                            // NotFoundException and is then used as a raw color, e.g. 0x40000000,
                            // a semi-transparent black, which is a positive int.
                            view.setBackgroundColor(resources.getColor(backgroundColor));
                        } catch (Resources.NotFoundException e) {
                            view.setBackgroundColor(backgroundColor);
                        }
                    }
                }
            }
        }
    }

    protected void setTextViewColor(TextView textView, int color) {
        // Positive values must be valid color resource IDs: unlike setViewBackgroundColor there is
        // no fallback to a raw color.
        if (color <= 0) {
            textView.setTextColor(color);
        } else {
            if (tsvContext != null) {
                Resources resources = tsvContext.getResources();
                if (resources != null) {
                    textView.setTextColor(resources.getColor(color));
                }
            }
        }
    }

    /** <b>设置用户自定义点击监听</b> */
    public void setOnHeadItemClickListener(OnHeadItemClickListener headItemClickListener) {
        this.headItemClickListener = headItemClickListener;
    }

    /**
     * Must be called before initialize when canFlip is true, because initViewPager reads it only
     * once.
     */
    protected void setITabFragmentPager(ITabFragmentPager tabFragmentPager) {
        this.tabFragmentPager = tabFragmentPager;
    }

    /**
     * <b>初始化标题布局的内容View对象</b>
     * <li>可直接添加自定义View，例如ImageView、TextView等（当然布局也是可以的）
     * @return
     */
    protected abstract View initHeadLabelContentView();

    /**
     * <b>初始化显示标题的GridView对象</b> <li>
     * GridView用来显示标题，应包含在{@link #initHeadLabelContentView()}所返回的View中
     * <li>返回结果可以设置该View的样式，但不要设置{@link AdapterView.OnItemClickListener}
     * ，因在父类中已经使用了{@link GridView#setOnItemClickListener}
     * @return
     */
    protected abstract GridView initHeadLabelGridView();

    /**
     * <b>切换标题修改背景</b>
     * <li>这里提供自定义修改标题背景图片或颜色或其上layout的逻辑代码，在这里自主选择要用的逻辑类型，然后直接在方法中书写（当然子继承可以使用不在其中的就行）
     */
    protected abstract void initLogic();

    /**
     * <b>获取标题头子视图</b>
     * <li>获取标题头GridView的item的子视图，子类根据具体需求来实现。
     * <li>在该方法中可以直接设置标题背景颜色，标题文字颜色
     * @param position item的位置
     * @param convertView 对应position的View对象
     * @param selectPos 被选中项的位置
     * @param countSize 标题总数
     * @return 对应position的新View对象
     */
    protected abstract View getHeadLabelView(int position, View convertView, int selectPos,
            int countSize);

    /**
     * <b>标题管理适配器</b>
     * <li>外部无需使用
     */
    protected final class HeadGridViewAdapter extends BaseAdapter {
        /**
         * 0-based selected title, shared by clicks, page swipes and setHeadList through
         * setNotifyDataChange.
         */
        private int selectItemPos = 0; //default is 0;

        @Override
        public int getCount() {
            // Reads the outer headNameList live, so addLabel changes the count, but the grid shows
            // it only after the adapter is notified.
            return headNameList == null ? 0 : headNameList.size();
        }

        /**
         * 切换标题时更新数据并同时标题效果也随之更新
         * @param position
         */
        public void setNotifyDataChange(int position) {
            LogUtil.i(TAG, "--setNotifyDataChange--");
            LogUtil.v(TAG, "position:" + position);
            selectItemPos = position;
            // Notifying redraws every title, so each getHeadLabelView call sees the new selected
            // position.
            this.notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return headNameList == null ? null : headNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Passes the selection and total so the subclass can style the selected title
            // differently from the others.
            return getHeadLabelView(position, convertView, selectItemPos, getCount());
        }
    }

    public interface OnHeadItemClickListener {
        /**
         * labelPos is 1-based, as changeHeadLabel passes position + 1.
         */
        public void onClick(int labelPos);
    }
}
