/*
 * Fills the home category grid, loading each category's web image into the logo through
 * GlideUtil's fit loader and showing the category name as the title.
 */
package com.garteno.alphay.adapter;

import android.widget.ImageView;

import com.garteno.alphay.R;
import com.garteno.alphay.data.HomeAllDataBean;
import com.garteno.alphay.pop.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeCategoryAdapter extends BaseQuickAdapter<HomeAllDataBean.PhoneClassifyListBean, BaseViewHolder> {

    public HomeCategoryAdapter(int layoutResId, List<HomeAllDataBean.PhoneClassifyListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeAllDataBean.PhoneClassifyListBean item) {
        GlideUtil.loadFitImage(mContext, item.getWebImgUrl(), (ImageView) helper.getView(R.id.iv_logo));
        helper.setText(R.id.tv_title, item.getName());
    }
}
