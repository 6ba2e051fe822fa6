/*
 * Plain mutable holder for the eight text values of one share; every field starts null, and each
 * getter returns exactly what was last set, with no checks or defaults.
 */
package com.bm.lib.res.widget.share;

/**
 * Content of a share, handed to ShareTool by CustomShareDialog.
 */
public class CustomParamEx {

    /**
     * No setter rejects null or empty strings, so setting null clears a value.
     */
    private String title;
    private String titleUrl;
    private String comment;
    private String site;
    private String siteUrl;
    private String text;
    private String imageUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
