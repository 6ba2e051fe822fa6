/*
 * Abstract tab strip that shows a row of header labels in a GridView and swaps one content
 * fragment per label into a shared container. Callers add labels with addLabel, then call
 * initialize, which fixes the view type, turns the insertion-ordered label map into the header
 * array, builds one fragment per label keyed by a 1-based label id, wires each fragment's init
 * callbacks and shows label 1. A header click maps the 0-based grid position to the label id,
 * replaces the visible fragment and moves the adapter's highlighted cell. Subclasses supply the
 * header layout, the GridView id and each label cell's view.
 */
package com.bm.lib.res.widget.tabswitchview;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.bm.lib.R;
import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.tabswitchview.fragment.IFragmentTabSwitchView;
import com.bm.lib.res.widget.tabswitchview.fragment.TabSwitchViewFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 头部标签点击切换视图组件
 */
public abstract class TabSwitchView extends LinearLayout
{
    /** 日志 */
    private static final String LOG_TAG = "TabsSwitchView";

    /** 显示页数类型，默认为0(NONE) */
    protected int viewType = 0;

    /** item列表 */
    protected String[] headNameArray;

    /** fragment管理器 */
    protected FragmentManager fgManager;

    /** 顶部标签栏 */
    protected FrameLayout fl_switchview_headLabel;

    /** 顶部标签栏-显示 */
    protected GridView gd_head;

    /** 头部标签集合 */
    protected Map<String, Boolean> headLabelMap;

    /** 内容集合 */
    protected Map<Integer, TabSwitchViewFragment> fragmentMap;

    /** 内容容器 */
    protected Map<Integer, IFragmentTabSwitchView> fgFunctionMap;

    /** 顶部标签栏-Adapter */
    protected HeadGridViewAdapter headViewAdapter;

    /** 标签点击事件 */
    protected OnHeadItemClickListener headItemClickListener;

    /** 生成控件管理类接口 */
    protected OnPostInitializeListener postInitListener;

    /** 上下文 */
    protected Context tsvContext;

    /** 顶部标签栏-Adapter */
    protected final class HeadGridViewAdapter extends BaseAdapter
    {
        /** 选中成员 */
        private int selectItemPos = 0;

        /** {@inheritDoc} */
        @Override
        public int getCount()
        {
            // Zero until initialize has built headNameArray, so the header grid stays empty while
            // labels are only being added.
            return headNameArray == null ? 0
                    : headNameArray.length;
        }

        /**
         * Resets the highlighted cell to position 0, which is the cell for label 1, the page that
         * initialize shows first, and redraws the grid.
         */
        public void setNotifyDataChange()
        {
            setNotifyDataChange(0);
        }

        /**
         * Stores the 0-based cell to highlight and asks the GridView to rebuild its cells, so each
         * later getView call sees the new selection.
         */
        public void setNotifyDataChange(int selectItemPos)
        {
            this.selectItemPos = selectItemPos;
            HeadGridViewAdapter.this.notifyDataSetChanged();
        }

        /** {@inheritDoc} */
        @Override
        public Object getItem(int position)
        {
            return headNameArray == null ? null
                    : headNameArray[position];
        }

        /** {@inheritDoc} */
        @Override
        public long getItemId(int position)
        {
            return position;
        }

        /** {@inheritDoc} */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Cell rendering is handed to the subclass along with the current selection and the
            // total count, which lets it style the first, last and selected cells differently.
            return getHeadLabelView(position,
                    convertView,
                    selectItemPos,
                    getCount());
        }
    }

    // /////////////////////// 页显示类型 //////////////////////////

    public static final class ViewType
    {

        /** 空 */
        public static final int NONE = 0;

        /** 显示成九宫格 */
        public static final int GRIDVIEW = 1;

        /** 显示成列表 */
        public static final int LISTVIEW = 2;

        /** 用户自定义的单布局填充 */
        public static final int SINGLE_FRAME = 3;

    }

    // //////////////////////// 接口 ///////////////////////////

    /** 头部single item 点击事件 */
    public interface OnHeadItemClickListener
    {
        /**
         * Item标签点击事件
         * 
         * 
         * @param labelId id从1开始
         */
        void onClick(int labelId);
    }

    /**
     * 所有组件初始化完成后的回调
     */
    public interface OnPostInitializeListener
    {
        /**
         * all view inited.
         */
        void onInit();
    }

    // //////////////////////// 构造 ///////////////////////////

    public TabSwitchView(Context context)
    {
        super(context);
        // Every constructor funnels into initView, which runs inside the base constructor, so the
        // abstract hooks it calls execute before any subclass field has been assigned and must not
        // depend on subclass state.
        initView(context);
    }

    public TabSwitchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public TabSwitchView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 设置，初始化数据结构
     */
    protected void initView(Context context)
    {
        // Kept for subclasses, which inflate their header cells with this context.
        tsvContext = context;

        // 装载上下文
        inflate(context, R.layout.res_l_tabswitchview, this);

        // Insertion order of this map fixes label order: the n-th distinct name added becomes
        // header cell n-1 and label id n.
        headLabelMap = new LinkedHashMap<String, Boolean>();

        // Both content maps are keyed by the 1-based label id and, as filled by initContentPage,
        // hold the same fragment instance under each key.
        fragmentMap = new LinkedHashMap<Integer, TabSwitchViewFragment>();

        fgFunctionMap = new LinkedHashMap<Integer, IFragmentTabSwitchView>();

        headViewAdapter = new HeadGridViewAdapter();

        fl_switchview_headLabel = (FrameLayout) findViewById(R.id.res_fl_switchview_headLabel);

        /*
         * 加载头部视图
         */
        int labelLayoutId = getHeadLabelLayoutId();
        // A layout id of 0 or less means no header layout is added, and the base layout's header
        // frame must also exist for the inflated header to be attached.
        if (labelLayoutId > 0 && fl_switchview_headLabel != null)
        {
            FrameLayout headLabelView = (FrameLayout) LayoutInflater
                    .from(context).inflate(labelLayoutId, null);
            fl_switchview_headLabel.addView(headLabelView);
        }

        labelLayoutId = getHeadLabelGridViewLayoutId();
        if (labelLayoutId > 0)
        {
            // The GridView is searched for in this whole view after the header layout was added,
            // so its id may live in either layout; if nothing is found, gd_head stays null and no
            // header click handling is registered.
            gd_head = (GridView) findViewById(labelLayoutId);
        }

        /** 注册gridview **/
        if (gd_head != null)
        {
            gd_head.setAdapter(headViewAdapter);
            gd_head.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent,
                        View view,
                        int position,
                        long id)
                {
                    // The parent is passed on so the click handler can reach this same adapter and
                    // move its highlight.
                    doHeadLabelItemClick(parent,
                            position);
                }
            });
        }
    }

    /**
     * 重置
     */
    public void reset()
    {
        // Only the label and fragment maps are cleared; headNameArray and the adapter selection
        // stay until the next initialize, no fragment transaction is made, and labels must be
        // added again before re-initializing or no pages will be built.
        headLabelMap.clear();
        fragmentMap.clear();
        fgFunctionMap.clear();
        gd_head.invalidate();
    }

    /**
     * 头部点击事件
     * 
     * @param parent 选项列表
     * @param position 选项位置
     */
    private void doHeadLabelItemClick(AdapterView<?> parent, int position)
    {
        // Grid positions are 0-based while label ids start at 1: tapping the third cell (position
        // 2) shows label 3, reports 3 to the listener and then highlights cell 2.
        position = position + 1;// 标签编号从1开始
        // The page change is requested before the listener runs, and the header highlight is moved
        // last.
        changeFragment(position);
        if (headItemClickListener != null)
        {
            headItemClickListener.onClick(position);
        }
        ((HeadGridViewAdapter) parent.getAdapter()).setNotifyDataChange(position - 1);
    }

    /**
     * 顶部标签布局加载
     * 
     * @return R.layout... -1表示无顶部标签栏,不会自动生成GridView组件
     */
    protected abstract int getHeadLabelLayoutId();

    /**
     * 顶部标签布局里的girdView组件
     * 
     * @return girdView id -1为不生成girdView组件
     */
    protected abstract int getHeadLabelGridViewLayoutId();

    /**
     * item视图加载
     * 
     * @param position 选项位置
     * @param convertView 视图缓存
     * @param itemPos 当前选中位置
     * @param count 总的item数
     * 
     * @return 视图
     */
    protected abstract View getHeadLabelView(int position,
            View convertView,
            int itemPos,
            int count);

    // /////////////////////// 公开方法区域 //////////////////////////

    /**
     * 添加标签
     * 
     * @param labelName
     * @param autoLoad
     */
    public void addLabel(String labelName, boolean autoLoad)
    {
        // Re-adding an existing name only replaces its autoLoad flag; the label keeps its first
        // position because LinkedHashMap keeps first-insertion order. Labels added after
        // initialize get no fragment until initialize runs again.
        if (headLabelMap != null)
        {
            headLabelMap.put(labelName,
                    autoLoad);
        }
    }

    /**
     * 初始化视图
     * 
     * @param viewType
     */
    public void initialize(FragmentActivity ft, int viewType)
    {
        // The overloads differ only in which callbacks they pass on; any not given is passed as
        // null.
        this.initialize(ft,
                viewType,
                null,
                null);
    }

    /**
     * 初始化视图
     * 
     * @param ft
     * @param viewType
     * @param viewPostInitListener 组件初始化完成后的接口
     */
    public void initialize(FragmentActivity ft,
            int viewType,
            IFragmentTabSwitchView.OnViewPostInitListener viewPostInitListener)
    {
        this.initialize(ft,
                viewType,
                viewPostInitListener,
                null);
    }

    /**
     * 初始化视图
     * 
     * @param ft
     * @param viewType
     * @param postInitializeListener 所有组件初始化完成后的接口
     */
    public void initialize(FragmentActivity ft,
            int viewType,
            OnPostInitializeListener postInitializeListener)
    {
        this.initialize(ft,
                viewType,
                null,
                postInitializeListener);

    }

    /**
     * 初始化视图
     * 
     * @param ft
     * @param viewType
     * @param viewPostInitListener 组件初始化完成后的接口
     * @param postInitializeListener 所有组件初始化完成后的接口
     */

    public void initialize(FragmentActivity ft,
            int viewType,
            IFragmentTabSwitchView.OnViewPostInitListener viewPostInitListener,
            OnPostInitializeListener postInitializeListener)
    {
        // With a null activity or fragment, fgManager keeps whatever value it had, and
        // changeFragment shows nothing while it is null.
        if (ft != null)
        {
            fgManager = ft.getSupportFragmentManager();
        }
        initialize(viewType,
                viewPostInitListener,
                postInitializeListener);
    }

    /**
     * 初始化视图
     * 
     * @param fg
     * @param viewType
     */
    public void initialize(Fragment fg, int viewType)
    {
        this.initialize(fg,
                viewType,
                null,
                null);
    }

    /**
     * 初始化视图
     * 
     * @param fg
     * @param viewType
     * @param viewPostInitListener 组件初始化完成后的接口
     */
    public void initialize(Fragment fg,
            int viewType,
            IFragmentTabSwitchView.OnViewPostInitListener viewPostInitListener)
    {
        this.initialize(fg,
                viewType,
                viewPostInitListener,
                null);
    }

    /**
     * 初始化视图
     * 
     * @param fg
     * @param viewType
     * @param postInitializeListener 所有组件初始化完成后的接口
     */
    public void initialize(Fragment fg,
            int viewType,
            OnPostInitializeListener postInitializeListener)
    {
        this.initialize(fg,
                viewType,
                null,
                postInitializeListener);
    }

    /**
     * 初始化视图
     * 
     * @param fg
     * @param viewType
     * @param viewPostInitListener 组件初始化完成后的接口
     * @param postInitializeListener 所有组件初始化完成后的接口
     */
    public void initialize(Fragment fg,
            int viewType,
            IFragmentTabSwitchView.OnViewPostInitListener viewPostInitListener,
            OnPostInitializeListener postInitializeListener)
    {
        if (fg != null)
        {
            // Inside a fragment the child manager is used, so the tab pages are nested under that
            // fragment rather than under the activity.
            fgManager = fg.getChildFragmentManager();
        }
        initialize(viewType,
                viewPostInitListener,
                postInitializeListener);
    }

    /**
     * 启动初始化
     * 
     * @param viewType 视图显示类型
     * @param viewPostInitListener 组件初始化完成后的接口
     * @param postInitializeListener 所有组件初始化完成后的接口
     */
    private void initialize(int viewType,
            final IFragmentTabSwitchView.OnViewPostInitListener viewPostInitListener,
            final OnPostInitializeListener postInitializeListener)
    {
        // 设置显示类型
        setViewType(viewType);

        // 初始化HeadLabel视图;
        setHeadList();

        // 生成Fragment实例
        initContentPage();

        // Callbacks are attached to each fragment before changeFragment(1) below commits the first
        // page.
        for (final IFragmentTabSwitchView fgTmp : fgFunctionMap.values())
        {
            // 监听组件初始化完成
            fgTmp.setOnViewPostInitListener(new IFragmentTabSwitchView.OnViewPostInitListener()
            {

                // The loop's own fgTmp is reported rather than the callback argument, and the
                // subclass hook postFragmentsInit runs before the caller's listener.
                @Override
                public void onInit(IFragmentTabSwitchView<?> tabFg)
                // 把已经初始化完成后的组件返回
                {
                    // 针对组件作后初始化
                    postFragmentsInit(fgTmp);

                    if (viewPostInitListener != null)
                    {
                        viewPostInitListener.onInit(fgTmp);
                    }
                }
            });

            fgTmp.setOnSingleViewPostInitListener(new IFragmentTabSwitchView.OnSingleViewPostInitListener()
            {

                @Override
                public void onInit()
                {
                    // A listener passed to initialize takes precedence; the one set through
                    // setOnPostInitializeListener is used only when none was passed. The same
                    // callback is installed on each fragment, so any of them can trigger it.
                    if (postInitializeListener != null)
                    {
                        postInitializeListener.onInit();
                    }
                    else if (postInitListener != null)
                    {
                        postInitListener.onInit();
                    }
                }
            });
        }

        // 显示
        changeFragment(1);
    }

    /**
     * 设置显示页数类型
     */
    private void setViewType(int viewType)
    {
        // Only GRIDVIEW and SINGLE_FRAME are kept; LISTVIEW and any unknown value become NONE, for
        // which initContentPage builds no fragments and the content area stays empty.
        switch (viewType)
        {
            case ViewType.GRIDVIEW:
            case ViewType.SINGLE_FRAME:
            {
                this.viewType = viewType;
                break;
            }
            default:
            {
                this.viewType = ViewType.NONE;
                break;
            }
        }
    }

    /**
     * 设置头部标签(LV/Grid)
     */
    protected void setHeadList()
    {
        if (headLabelMap != null)
        {
            if (gd_head != null)
            {
                // One column per label puts all header cells in a single row; three labels give
                // three columns.
                gd_head.setNumColumns(headLabelMap.size());
            }

            // Keys are copied in insertion order, so headNameArray[i] is the name of label id i+1.
            headNameArray = new ArrayList<String>(headLabelMap.keySet()).toArray(new String[0]);
        }

        if (headViewAdapter != null)
        {
            // Resetting the highlight to cell 0 matches the changeFragment(1) call that ends
            // initialize.
            headViewAdapter.setNotifyDataChange();
        }
    }

    /**
     * 返回默认显示界面
     */
    protected <T> void initContentPage()
    {
        // Runs after setHeadList has built headNameArray; with no labels only a debug line is
        // logged and both maps stay empty.
        if (headNameArray.length > 0)
        {
            int labelId;

            for (int index = 0; index < headNameArray.length; index++)
            {
                labelId = index + 1;
                if (viewType == ViewType.GRIDVIEW)
                {

                    // Only grid pages receive the autoLoad flag recorded by addLabel; the lookup
                    // cannot miss because the array was built from this map's keys.
                    boolean autoRefresh = headLabelMap.get(headNameArray[index]);

                    TabSwitchViewFragment<T> fragment = new TabSwitchViewFragment<T>(labelId,
                            viewType,
                            autoRefresh);

                    fragmentMap.put(labelId,
                            fragment);

                    fgFunctionMap.put(labelId,
                            fragment);
                }
                else if (viewType == ViewType.SINGLE_FRAME)
                {
                    // Single-frame pages are created without the autoLoad flag.
                    TabSwitchViewFragment<T> fragment = new TabSwitchViewFragment<T>(labelId,
                            viewType);

                    fragmentMap.put(labelId,
                            fragment);

                    fgFunctionMap.put(labelId,
                            fragment);
                }
                else
                {
                    // 目前还不支持 ViewType.LISTVIEW
                }
            }
        }
        else
        {
            LogUtil.d(LOG_TAG, "here is lost");
        }
    }

    /**
     * 切换Fragment界面
     * 
     * @param labelId Fragment位置ID。类型 List Grid
     */
    protected <T> void changeFragment(int labelId)
    {

        LogUtil.i(LOG_TAG, "--changeFragment--");
        Fragment fg;

        // Ids of 0 or less, ids with no fragment and a missing fgManager all leave the current
        // page unchanged.
        if (fragmentMap != null && labelId > 0)
        {
            fg = (Fragment) fragmentMap.get(labelId);
        }
        else
        {
            fg = null;
        }

        // A fragment that is already visible is not replaced, so tapping the selected tab does not
        // rebuild its page.
        if (fg != null && !fg.isVisible())
        {
            if (fgManager != null)
            {
                FragmentTransaction fgTf = fgManager.beginTransaction();
                // replace removes whatever the container holds and adds the chosen fragment;
                // commit only schedules the change, so the new page appears asynchronously.
                fgTf.replace(R.id.res_fl_switchview_fragments,
                        fg);
                fgTf.commit();
            }
        }
    }

    /**
     * 设置gridview列数
     * 
     * @param columnNum column numbers.
     */
    public <T> void setContentColumn(int columnNum)
    {
        // This setter and the three listener setters below reach only fragments created by
        // initialize; called before it, the map is empty and nothing is set.
        for (IFragmentTabSwitchView<T> fgTabTmp : fgFunctionMap.values())
        {
            ((IFragmentTabSwitchView<T>) fgTabTmp).setGridViewColumnNumber(columnNum);
        }
    }

    /**
     * 设置界面显示
     * 
     * @param listener
     */
    public <T> void setOnSwitchViewListener(IFragmentTabSwitchView.OnSwitchGetViewListener listener)
    {
        for (IFragmentTabSwitchView<T> fgTabTmp : fgFunctionMap.values())
        {
            fgTabTmp.setOnSwitchGetViewListener(listener);
        }
    }

    /**
     * 刷新页面数据
     * 
     * @param listener
     */
    public <T> void setOnPullUpRefreshListener(IFragmentTabSwitchView.OnPullUpRefreshListener listener)
    {
        for (IFragmentTabSwitchView<T> fgTabTmp : fgFunctionMap.values())
        {
            fgTabTmp.setOnPullUpRefreshListener(listener);
        }
    }

    /**
     * 点击item页面
     * 
     * @param listener
     */
    public <T> void setOnPullItemClickListener(IFragmentTabSwitchView.OnPullItemClickListener listener)
    {
        for (IFragmentTabSwitchView<T> fgTabTmp : fgFunctionMap.values())
        {
            fgTabTmp.setOnPullItemClickListener(listener);
        }
    }

    /**
     * 获取数据
     * 
     * @param labelId 标签位置ID
     * 
     * @return 数据集，fragment不存在时返回null
     */
    public <T> List<T> getDataList(int labelId)
    {
        List<T> dataSet = null;
        TabSwitchViewFragment<T> fg;

        // Returns null for ids of 0 or less or for ids with no fragment, logging which case
        // applied; otherwise the fragment's own data set is returned.
        if (fragmentMap != null && labelId > 0)
        {
            fg = (TabSwitchViewFragment<T>) fragmentMap.get(labelId);
            if (fg != null)
            {
                dataSet = fg.getDataSet();
            }
            else
            {
                LogUtil.d(LOG_TAG, "fragment is null.");
            }
        }
        else
        {
            LogUtil.d(LOG_TAG, "fragmentMap is null or labelPos is <\u30000.");
        }
        return dataSet;

    }

    /**
     * 获取内容显示布局
     * 
     * @param labelId 标签位置ID
     * 
     * @return FrameLayout
     */
    public <T> IFragmentTabSwitchView<?> getContentViewFrame(int labelId)
    {
        IFragmentTabSwitchView<?> fragmentFrame = null;

        if (fgFunctionMap != null && labelId > 0)
        {
            // fgFunctionMap holds the same instances as fragmentMap, so this is the page for
            // labelId seen through its interface, or null.
            fragmentFrame = (IFragmentTabSwitchView<?>) fgFunctionMap.get(labelId);
        }
        else
        {
            LogUtil.d(LOG_TAG, "fragmentMap is null or labelPos is <\u30000.");
        }

        return fragmentFrame;
    }

    /**
     * 获取内容fragment实例
     * 
     * @param labelId 标签位置ID
     * 
     * @return 内容fragment实例
     */
    public <T> TabSwitchViewFragment<T> getFragment(int labelId)
    {
        TabSwitchViewFragment<T> fragment = null;

        if (fragmentMap != null && labelId > 0)
        {
            // The unchecked cast lets the caller pick T; nothing here checks it against the
            // fragment's real element type.
            fragment = (TabSwitchViewFragment<T>) fragmentMap.get(labelId);
        }
        else
        {
            LogUtil.d(LOG_TAG, "fragmentMap is null or labelPos is <\u30000.");
        }

        return fragment;
    }

    /**
     * 设置切换标签点击事件
     * 
     * @param listener
     */
    public void setOnHeadItemClickListener(OnHeadItemClickListener listener)
    {
        // Read at click time, so it can be set before or after initialize.
        headItemClickListener = listener;
    }

    /**
     * 设置初始化完成后的事件通知接口
     * 
     * @param listener
     */
    public void setOnPostInitializeListener(OnPostInitializeListener listener)
    {
        // Used only when initialize was given no OnPostInitializeListener; it is read when a
        // fragment fires its callback, so setting it after initialize still takes effect.
        postInitListener = listener;
    }

    /**
     * 每个fragment初始化完成后的接口回调
     * 
     * @param fragTab
     */
    protected abstract void postFragmentsInit(IFragmentTabSwitchView<?> fragTab);

}
