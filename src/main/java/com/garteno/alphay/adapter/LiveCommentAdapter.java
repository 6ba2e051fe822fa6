/*
 * Binds live comments. Content starting with "http" is loaded as a gift image next to fixed text,
 * and any other content is URL-decoded as UTF-8 and shown as the comment text. The time, the
 * nickname and a round avatar are set for every comment, with the avatar mipmap passed to the
 * circle loader.
 */
package com.garteno.alphay.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garteno.alphay.R;
import com.garteno.alphay.bean.p3.LivingCommentBean;
import com.garteno.alphay.pop.util.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.net.URLDecoder;
import java.util.List;

public class LiveCommentAdapter extends BaseQuickAdapter<LivingCommentBean.Rows, BaseViewHolder> {
    public LiveCommentAdapter(int layoutResId, List<LivingCommentBean.Rows> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingCommentBean.Rows item) {
        if (item != null) {
            // startsWith is called on the content, so it must not be null. Both branches set the
            // gift image's visibility, so a recycled row never keeps a previous comment's image.
            if (item.getCommentContent().startsWith("http")) {
                helper.setText(R.id.tv_comment_detail, "赠送了");
                GlideUtil.loadFitImage(mContext, item.getCommentContent(), (ImageView) helper.getView(R.id.iv_gift));
                helper.getView(R.id.iv_gift).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_gift).setVisibility(View.GONE);
                try {
                    // Example: "a%20b+c" decodes to "a b c". If decoding throws, for instance on a
                    // bad escape like "%zz", the exception is swallowed and no comment text is set
                    // on this bind.
                    helper.setText(R.id.tv_comment_detail, URLDecoder.decode(item.getCommentContent(), "utf-8"));
                } catch (Exception e) {

                }
            }

            helper.setText(R.id.tv_comment_time, item.getCommentTime());
            helper.setText(R.id.tv_comment_name, item.getNickName());
            GlideUtil.loadCircleImage(mContext, item.getWebImgUrl(), (ImageView) helper.getView(R.id.iv_comment_head), R.mipmap.avatar);
        }
    }


}
