/*
 * Builds the emoji panel in code. Every code point in a fixed range becomes a text cell, the cells
 * are split into pages of PAGE_SIZE plus a trailing delete cell, and each page becomes a GridView.
 * The pages go into a ViewPager with a dot indicator. The emotion type from the fragment arguments
 * chooses which click listener GlobalOnItemClickManagerUtils gives the grids.
 */
package com.garteno.alphay.view.emoji;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.garteno.alphay.R;
import com.garteno.alphay.view.GiftIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion panel: pages of emoji grids, each page ending with a delete cell, and page dots.
 */
public class EmotiomComplateFragment extends BaseFragment {
    private static final int COLUMNS = 7;
    /**
     * One cell less than three full rows, so each page plus its delete cell fills 7 × 3 = 21
     * cells.
     */
    private static final int PAGE_SIZE = COLUMNS * 3 - 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotiom_complate, container, false);
        ViewPager vp_emotion = (ViewPager) view.findViewById(R.id.vp_emotion);
        final GiftIndicatorView ll_emotion_point = (GiftIndicatorView) view.findViewById(R.id.ll_emotion_point);
        // With no arguments, the type falls back to 0.
        int emotionMapType = args == null ? 0 : args.getInt(FragmentFactory.EMOTION_MAP_TYPE);

        List<GridView> pages = new ArrayList<>();
        List<String> page = new ArrayList<>();
        // The range holds 80 code points, so the loop closes 4 pages of 20 cells, each with the
        // delete cell appended.
        for (int code = 0x1F600; code <= 0x1F64F; code++) {
            page.add(new String(Character.toChars(code)));
            // The second test closes the last page when the range does not divide evenly; here it
            // coincides with a full page.
            if (page.size() == PAGE_SIZE || code == 0x1F64F) {
                page.add(GlobalOnItemClickManagerUtils.DELETE);
                pages.add(createEmotionGridView(page, emotionMapType));
                // A new list is started for each page, because the previous one now belongs to its
                // grid's adapter.
                page = new ArrayList<>();
            }
        }
        ll_emotion_point.initIndicator(pages.size());
        vp_emotion.setAdapter(new EmotionPagerAdapter(pages));
        vp_emotion.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Remembers the last page so the indicator can animate from it.
            int oldPagerPos = 0;

            @Override
            public void onPageSelected(int position) {
                ll_emotion_point.playByStartPointToNext(oldPagerPos, position);
                oldPagerPos = position;
            }
        });
        return view;
    }

    private GridView createEmotionGridView(List<String> emotions, int emotionMapType) {
        GridView gridview = new GridView(getActivity());
        gridview.setSelector(android.R.color.transparent);
        gridview.setNumColumns(COLUMNS);
        // Resource 0 is never inflated, because getView builds its own TextView.
        gridview.setAdapter(new ArrayAdapter<String>(getActivity(), 0, emotions) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) convertView;
                // Only new cells are styled; recycled cells keep that style and just get new text.
                if (tv == null) {
                    tv = new TextView(getContext());
                    tv.setGravity(Gravity.CENTER);
                    // Text size 24 is in sp, while the padding is in pixels.
                    tv.setTextSize(24);
                    tv.setPadding(0, 12, 0, 12);
                }
                tv.setText(getItem(position));
                return tv;
            }
        });
        gridview.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener(emotionMapType));
        return gridview;
    }
}
