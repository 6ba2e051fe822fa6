/*
 * Tab header with an underline marker that supplies the base class's header layout and grid id and
 * renders each cell with its name and an indicator image shown only on the selected cell. It also
 * exposes findViewById publicly so callers can reach views inside the component.
 */
package com.bm.lib.res.widget.tabswitchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.lib.R;
import com.bm.lib.res.widget.tabswitchview.fragment.IFragmentTabSwitchView;

/**
 * 底部线条标签切换
 */
public class TabSwitchViewLineBottom extends TabSwitchView
{
    /** 日志 */
    private static final String LOG_TAG = "TabSwitchViewLineBottom";

    public TabSwitchViewLineBottom(Context context)
    {
        super(context);
    }

    public TabSwitchViewLineBottom(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TabSwitchViewLineBottom(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /** 对外公开的findViewById方法 */
    public View getViewById(int id){
        // Searches this view's whole hierarchy, so views from the inflated base and header layouts
        // can be reached by id.
        return findViewById(id);
    }

    /** {@inheritDoc} */
    @Override
    protected int getHeadLabelLayoutId()
    {
        return R.layout.res_l_tabswitchview_head_linebottom;
    }

    /** {@inheritDoc} */
    @Override
    protected int getHeadLabelGridViewLayoutId()
    {
        return R.id.res_gv_tsv_head_linebottom;
    }

    /** {@inheritDoc} */
    @Override
    protected View getHeadLabelView(int position,
            View convertView,
            int itemPos,
            int count)
    {
        ViewHoder viewHoder;
        // Cells are inflated once and their views cached in the tag; recycled cells reuse that
        // holder.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(tsvContext).inflate(R.layout.res_item_tabsswitchview_head_linebottom,
                    null);

            viewHoder = new ViewHoder();
            viewHoder.image = (ImageView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_icon);

            viewHoder.name = (TextView) convertView.findViewById(R.id.res_tv_tabswitch_head_item_name);
            convertView.setTag(viewHoder);
        }
        else
        {
            // view不为空，在使用convertView的时候，同时已经将viewholder赋值于convertView中了，不用新建viewholder重新取值
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // INVISIBLE rather than GONE keeps the indicator's space on unselected cells, so label
        // text does not shift when the selection moves; setting both states also clears the marker
        // from recycled cells.
        if (itemPos == position)
        {
            viewHoder.image.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHoder.image.setVisibility(View.INVISIBLE);
        }

        String labelName = "";

        // With no header array the label text stays empty.
        if (headNameArray != null)
        {
            labelName = headNameArray[position];
        }
        viewHoder.name.setText(labelName);

        return convertView;
    }

    /**
     * 每个tab 页面初始化完成后的接口回调
     * 
     * @param fragTab
     */
    @Override
    protected void postFragmentsInit(IFragmentTabSwitchView<?> fragTab)
    {
    }

    private static class ViewHoder
    {
        public ImageView image;

        public TextView name;
    }

}
