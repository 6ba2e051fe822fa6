/*
 * Groups three parallel sections, each a name string paired with a list of CloudHorizon_gy items,
 * where the suffixes _gy, _qy and _cp tie each name to its list. All three lists share the one
 * item type, so an item holds the same id, image URL, subtitle and main title fields whichever
 * section it sits in. Every field is plain, unchecked and null until set.
 */
package com.garteno.alphay.bean.p1;

import java.util.List;

public class CloudVisionHomeBean {
    /**
     * Constant string equal to the class name.
     */
    public static final String TAG="CloudVisionHomeBean";
    private String name_gy;
    private String name_qy;
    private String name_cp;
    /**
     * The _qy and _cp lists below also use CloudHorizon_gy as their element type.
     */
    private List<CloudHorizon_gy> cloudHorizon_gy;
    private List<CloudHorizon_gy> cloudHorizon_qy;
    private List<CloudHorizon_gy> cloudHorizon_cp;

    public String getName_qy() {
        return name_qy;
    }

    public void setName_qy(String name_qy) {
        this.name_qy = name_qy;
    }

    public String getName_cp() {
        return name_cp;
    }

    public void setName_cp(String name_cp) {
        this.name_cp = name_cp;
    }

    public String getName_gy() {
        return name_gy;
    }

    public void setName_gy(String name_gy) {
        this.name_gy = name_gy;
    }

    public List<CloudHorizon_gy> getCloudHorizon_gy() {
        return cloudHorizon_gy;
    }

    public void setCloudHorizon_gy(List<CloudHorizon_gy> cloudHorizon_gy) {
        this.cloudHorizon_gy = cloudHorizon_gy;
    }

    public List<CloudHorizon_gy> getCloudHorizon_cp() {
        return cloudHorizon_cp;
    }

    public void setCloudHorizon_cp(List<CloudHorizon_gy> cloudHorizon_cp) {
        this.cloudHorizon_cp = cloudHorizon_cp;
    }

    public List<CloudHorizon_gy> getCloudHorizon_qy() {
        return cloudHorizon_qy;
    }

    public void setCloudHorizon_qy(List<CloudHorizon_gy> cloudHorizon_qy) {
        this.cloudHorizon_qy = cloudHorizon_qy;
    }

    /**
     * Inner, not static: each instance holds a reference to an enclosing CloudVisionHomeBean, so
     * code outside the outer class must create one as outer.new CloudHorizon_gy(), and reflective
     * construction must pass that outer instance as the first constructor argument.
     */
    public class CloudHorizon_gy{
        private String id;
        private String webImgUrl;
        private String subtitle;
        private String mainTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getWebImgUrl() {
            return webImgUrl;
        }

        public void setWebImgUrl(String webImgUrl) {
            this.webImgUrl = webImgUrl;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }
    }


}
