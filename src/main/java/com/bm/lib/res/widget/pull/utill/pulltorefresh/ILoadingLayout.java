package com.bm.lib.res.widget.pull.utill.pulltorefresh;

/**
 * Labels of the header/footer shown while pulling.
 */
public interface ILoadingLayout {

    /** shown while pulling, before the threshold */
    public void setPullLabel(CharSequence pullLabel);

    /** shown while refreshing */
    public void setRefreshingLabel(CharSequence refreshingLabel);

    /** shown when released past the threshold would refresh */
    public void setReleaseLabel(CharSequence releaseLabel);
}
