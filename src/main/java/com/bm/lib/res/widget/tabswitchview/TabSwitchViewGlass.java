/*
 * Glass-style tab header that supplies the base class's header layout and grid id and renders each
 * label cell, picking a left-corner, right-corner or plain background by the cell's position and
 * the selected or unselected variant of each. Cells are reused through a holder kept in the view's
 * tag, and the per-fragment init hook does nothing.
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
 * 水晶标签标签切换
 */
public class TabSwitchViewGlass extends TabSwitchView
{
    /** 日志 */
    private static final String LOG_TAG = "TabSwitchViewGlass";

    public TabSwitchViewGlass(Context context)
    {
        super(context);
    }

    public TabSwitchViewGlass(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TabSwitchViewGlass(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /** {@inheritDoc} */
    @Override
    protected int getHeadLabelLayoutId()
    {
        return R.layout.res_l_tabswitchview_head_glass;
    }

    /** {@inheritDoc} */
    @Override
    protected int getHeadLabelGridViewLayoutId()
    {
        return R.id.dist_gv_tsv_head_glass;
    }

    /** {@inheritDoc} */
    @Override
    protected View getHeadLabelView(int position,
            View convertView,
            int itemPos,
            int count)
    {
        ViewHoder viewHoder;
        // A fresh cell is inflated and its views cached in the tag only when the GridView offers
        // no recycled one; a recycled cell already carries its holder.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(tsvContext).inflate(R.layout.res_item_tabsswitchview_head_glass,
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

        if (itemPos == position)
        {
            // The first-cell test comes first: with count 3, position 0 gets the left corner, 2
            // the right corner and 1 the plain shape; with a single label, position 0 takes the
            // left-corner shape.
            if (position == 0)
            {
                viewHoder.name.setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_leftcorner_sel);
            }
            else if (position + 1 == count)
            {
                viewHoder.name.setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_rightcorner_sel);
            }
            else
            {
                viewHoder.name.setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_normal_sel);
            }
        }
        else
        {
            // The unselected branch mirrors the selected one, so every cell's background is set
            // and a recycled cell never keeps an old highlight.
            if (position == 0)
            {
                viewHoder.name.setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_leftcorner_unsel);
            }
            else if (position + 1 == count)
            {
                viewHoder.name.setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_rightcorner_unsel);
            }
            else
            {
                viewHoder.name.setBackgroundResource(R.drawable.res_shap_tabswitchview_glass_normal_unsel);
            }

        }

        String labelName = "";

        // Label text is taken from headNameArray by position; if the array is null the cell shows
        // an empty string.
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
    {}

    /**
     * Caches the cell's views so recycled cells skip findViewById.
     */
    private static class ViewHoder
    {
        public ImageView image;

        public TextView name;
    }

}
