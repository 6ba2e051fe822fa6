// Stand-in for the Aliyun player UI module's AliyunDownloadMediaInfo: one quality of a video to download.
package com.aliyun.vodplayerview.utils.download;

/**
 * Six final fields set once, with no setters, status or progress, unlike the UI module's mutable
 * class.
 */
public class AliyunDownloadMediaInfo {
    private final String vid;
    private final String quality;
    private final String title;
    private final String format;
    private final long size;
    private final String savePath;

    public AliyunDownloadMediaInfo(String vid, String quality, String title, String format, long size, String savePath) {
        this.vid = vid;
        this.quality = quality;
        this.title = title;
        this.format = format;
        this.size = size;
        this.savePath = savePath;
    }

    public String getVid() {
        return vid;
    }

    public String getQuality() {
        return quality;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat() {
        return format;
    }

    public long getSize() {
        return size;
    }

    public String getSavePath() {
        return savePath;
    }

    @Override
    public String toString() {
        return "AliyunDownloadMediaInfo{vid=" + vid + ", quality=" + quality + ", title=" + title
                + ", format=" + format + ", size=" + size + ", savePath=" + savePath + "}";
    }
}
