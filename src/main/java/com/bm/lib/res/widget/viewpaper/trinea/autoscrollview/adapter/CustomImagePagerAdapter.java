/*
 * A recycling pager adapter that shows images from a list of Strings or Integers through Glide,
 * optionally repeating them without end. The constructor sorts the list into one of two typed
 * lists by the type of its first element. getCount and getView use the String list when it is
 * non-empty and the Integer list otherwise. With infinite looping on, getCount reports
 * Integer.MAX_VALUE and getPosition wraps adapter positions onto the real list. Clicks reach the
 * optional onImageViewClickListener with the adapter position.
 */
package com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.lib.common.util.LogUtil;
import com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.jakewharton.salvage.RecyclingPagerAdapter;
import com.bm.lib.res.widget.viewpaper.trinea.autoscrollview.utils.ListUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CustomImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<Integer> imageIdListInt;
    private List<String> imageIdListStr;
    private int size;
    private boolean isInfiniteLoop;
    private onImageViewClickListener imageViewClickListener;

    /**
     * Every element is cast to the first element's type, so a mixed list throws partway through; a
     * first element of any other type logs and leaves both typed lists empty, so the count is 0.
     */
    public <T> CustomImagePagerAdapter(Context context, List<T> list) {
        this.context = context;

        imageIdListInt = new ArrayList<>();
        imageIdListStr = new ArrayList<>();

        if (list != null && list.size() > 0) {
            T t = list.get(0);
            if (t instanceof String) {
                for (int i = 0; i < list.size(); i++) {
                    imageIdListStr.add((String) list.get(i));
                }
            } else if (t instanceof Integer) {
                for (int i = 0; i < list.size(); i++) {
                    imageIdListInt.add((Integer) list.get(i));
                }
            } else {
                LogUtil.e("", "show error");
            }
        }
        this.size = ListUtils.getSize(list);
        isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        LogUtil.d("", "getCount");
        List whichList = imageIdListStr.size() == 0 ? imageIdListInt : imageIdListStr;
        // Integer.MAX_VALUE lets the user page forward with practically no end, but an empty list
        // still gives 0 with looping on.
        return isInfiniteLoop && ListUtils.getSize(whichList) > 0 ? Integer.MAX_VALUE : ListUtils.getSize(whichList);
    }

    /**
     * get really position
     *
     * @param position adapter position
     * @return position in the image list
     */
    private int getPosition(int position) {
        // With looping on, the position is mapped onto the list by remainder, so size 4 and
        // position 10 give index 2; with looping off, the position is used as is.
        LogUtil.d("", "getPosition:" + position);
        LogUtil.d("", "size:" + size);
        // An empty list makes size 0; getCount then returns 0, so this is not reached with size 0.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        // A new ImageView with a ViewHolder tag is built only when no recycled view is passed in,
        // and recycled views are reached through that tag.
        if (view == null) {
            holder = new ViewHolder();
            view = new ImageView(context);
            holder.imageView = (ImageView) view;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The click listener is set on every bind so a recycled view reports the position it shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageViewClickListener != null) {
                    imageViewClickListener.onClick(view, position);
                }
            }
        });

        // The list chosen here matches the one getCount used, so the mapped position stays within
        // its bounds.
        if (imageIdListStr.size() == 0) {
            Glide.with(context).load(imageIdListInt.get(getPosition(position)))
                    .into(holder.imageView);
        } else {
            Glide.with(context).load(imageIdListStr.get(getPosition(position)))
                    .into(holder.imageView);
        }

        return view;
    }

    private static class ViewHolder {

        ImageView imageView;
    }

    /**
     * @return the isInfiniteLoop
     */
    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * @param isInfiniteLoop the isInfiniteLoop to set
     */
    public CustomImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        // Returns this for chaining; the flag switches getCount between the list size and
        // Integer.MAX_VALUE.
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public interface onImageViewClickListener {
        void onClick(View v, int position);
    }

    /**
     * The field is read at click time, so a listener set after views are bound still takes effect.
     */
    public void setOnImageViewClickListener(onImageViewClickListener listener) {
        this.imageViewClickListener = listener;
    }

}
