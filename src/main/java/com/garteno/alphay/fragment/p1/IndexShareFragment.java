/*
 * Builds a tab strip of ShareFragment pages chosen by the "pageType" argument. pageType 1 gets
 * four tabs and a search button, 2 gets the same four tabs without search, and any other value
 * gets one video tab with the tab header hidden. Each child page receives its own page code plus
 * the parent's pageType through setBundle. The fragment must be created with an arguments bundle.
 */
package com.garteno.alphay.fragment.p1;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.garteno.alphay.R;
import com.garteno.alphay.activity.p2.SearchShareActivity;
import com.garteno.alphay.fragment.p2.ShareFragment;
import com.bm.lib.common.activity.BaseFragment;
import com.bm.lib.common.util.DisplayUtils;
import com.bm.lib.res.widget.tabview.TabLineView;

public class IndexShareFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The layout is inflated once and reused on later calls to initContentView.
     */
    private View view;

    private ImageButton searchImageButton;
    private TabLineView tab;

    @Override
    protected View initContentView(LayoutInflater inflater, ViewGroup group,
                                   Bundle bundle) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_my_topic, group, false);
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
        tab.reset();
        tab.setHeadBackground(Color.WHITE);
        tab.setHeadLabelLineColor(R.color.base_blue);
        tab.setHeadLabelLineHeight(2);
        tab.setHeadLabelHeight(44);
        // The indicator line spans half the screen width; on a 1080-pixel-wide screen it is 540.
        tab.setHeadLabelLineWidth(DisplayUtils.getScreenWidth(getActivity()) / 2);
        tab.setLabelFontSize(14);
        tab.setLabelFontColor(R.color.base_blue, R.color.light_text_color);

        // Bundle.getInt returns 0 when "pageType" is absent, so a missing value falls through to
        // the single video tab.
        int pageTyep = getArguments().getInt("pageType");
        if (pageTyep == 1) {
            searchImageButton.setVisibility(View.VISIBLE);
            searchImageButton.setOnClickListener(this);
            ShareFragment all = new ShareFragment();
            ShareFragment lecture = new ShareFragment();
            ShareFragment voice = new ShareFragment();
            ShareFragment ebook = new ShareFragment();
            // Page codes are 5 for the all tab, 1 for handouts, 3 for audio and 2 for e-books, so
            // the tab order does not follow the code order.
            setBundle(all, 5, pageTyep);
            setBundle(lecture, 1, pageTyep);
            setBundle(voice, 3, pageTyep);
            setBundle(ebook, 2, pageTyep);
            tab.addLabel("全部", all);
            tab.addLabel("讲义类", lecture);
            tab.addLabel("音频", voice);
            tab.addLabel("电子书", ebook);
        } else if (pageTyep == 2) {
            searchImageButton.setVisibility(View.GONE);
            ShareFragment all = new ShareFragment();
            ShareFragment lecture = new ShareFragment();
            ShareFragment voice = new ShareFragment();
            ShareFragment ebook = new ShareFragment();
            setBundle(all, 5, pageTyep);
            setBundle(lecture, 1, pageTyep);
            setBundle(voice, 3, pageTyep);
            setBundle(ebook, 2, pageTyep);
            tab.addLabel("全部", all);
            tab.addLabel("讲义类", lecture);
            tab.addLabel("音频", voice);
            tab.addLabel("电子书", ebook);
        } else {
            // Here the header is hidden, so no label row appears for the single video tab.
            tab.hideHead(true);
            ShareFragment video = new ShareFragment();
            setBundle(video, 4, pageTyep);
            tab.addLabel("视频", video);
            searchImageButton.setVisibility(View.GONE);
        }
        // Called only after every label and child fragment has been added.
        tab.initialize(this, false, false);
    }

    /**
     * Stores the page code and pageType in a fresh Bundle, replacing any arguments the child
     * fragment already had.
     */
    private void setBundle(Fragment fragment, int page, int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);//page:当前页面
        bundle.putInt("pageType", pageType);//pageType:哪个tab
        fragment.setArguments(bundle);
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener, and only when pageType is 1.
        switch (v.getId()) {
            case R.id.ib_search:
                startActivity(new Intent(getActivity(), SearchShareActivity.class));
                break;
            default:
                break;
        }

    }

}
