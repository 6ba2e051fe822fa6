/*
 * Builds a download page of five tabs in a TabLineView: "视频" shows NewDownLoadVideoFragment, and
 * the other four show ShareFragment lists whose category is set through arguments. An optional
 * search button opens DownloadHistoryActivity in search mode. initLogic uses the views that
 * initView found, so it relies on the base class calling initView first.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.DownloadHistoryActivity;
import com.garteno.alphay.fragment.p2.NewDownLoadVideoFragment;
import com.garteno.alphay.fragment.p2.ShareFragment;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;

/**
 * 下载界面：按类型分标签显示
 */
public class NewDownLoadFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TabLineView tab;
    private ImageButton searchImageButton;// 添加搜索按钮

    @Override
    protected View initContentView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then returned again on later calls.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_topic, container, false);
        }
        return view;
    }

    @Override
    protected void initView() {
        tab = (TabLineView) view.findViewById(R.id.tlv_top_tab);
        searchImageButton = (ImageButton) view.findViewById(R.id.ib_search);
    }

    @Override
    protected void initLogic() {
        // Only the presence of the "showSearch" key matters; its value is never read.
        if (getArguments() != null && getArguments().containsKey("showSearch")) {
            searchImageButton.setVisibility(View.VISIBLE);
            searchImageButton.setOnClickListener(this);
        } else {
            searchImageButton.setVisibility(View.GONE);
        } // 判断是否显示搜索按钮

        /** tablineview参数的修改，这里改变的只是其中的一些属性，具体更多也在tablineview中有更多，需要用到的参考TabLineView类 */
        tab.reset();
        tab.setHeadBackground(Color.WHITE);
        tab.setHeadLabelLineColor(R.color.base_blue);
        tab.setHeadLabelLineHeight(2);
        tab.setHeadLabelHeight(44);
        // The underline is half the screen width, so a 1080 px wide screen gives 540.
        tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(getActivity()) / 2);  //获取下划线宽度
        tab.setLabelFontSize(14);
        tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);
        ShareFragment fg1 = new ShareFragment();
        NewDownLoadVideoFragment fg2 = new NewDownLoadVideoFragment();
        ShareFragment fg3 = new ShareFragment();
        ShareFragment fg4 = new ShareFragment();
        ShareFragment fg5 = new ShareFragment();
        // Labels are added in order, so the tab index follows this order. "全部", "讲义类", "音频" and
        // "电子书" are download-history lists (pageType 3) of the categories 5 (all), 1, 3 and 2.
        ShareFragment[] lists = {fg1, fg3, fg4, fg5};
        int[] pages = {5, 1, 3, 2};
        for (int i = 0; i < lists.length; i++) {
            Bundle args = new Bundle();
            args.putInt("page", pages[i]);
            args.putInt("pageType", 3);
            lists[i].setArguments(args);
        }
        tab.addLabel("全部", fg1);
        tab.addLabel("视频", fg2);
        tab.addLabel("讲义类", fg3);
        tab.addLabel("音频", fg4);
        tab.addLabel("电子书", fg5);
        /** 生成tabview */
        tab.initialize(this, false, true);
    }

    @Override
    public void onClick(View v) {
        // Only the search button has this fragment as its click listener; opening the history in
        // search mode is signalled by the extra "isSearch".
        if (v.getId() == R.id.ib_search) {
            Intent intent = new Intent(getActivity(), DownloadHistoryActivity.class);
            intent.putExtra("isSearch", true);
            startActivity(intent);
        }
    }

}
