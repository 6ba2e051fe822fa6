// Stand-in for the Aliyun player UI module's QualityView: the quality of the current source.
package com.aliyun.vodplayerview.view.quality;

public class QualityView {
    private String currentQuality;

    public String getCurrentQuality() {
        return currentQuality;
    }

    public void setCurrentQuality(String currentQuality) {
        this.currentQuality = currentQuality;
    }
}
