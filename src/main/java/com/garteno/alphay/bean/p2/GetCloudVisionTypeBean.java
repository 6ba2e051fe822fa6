/*
 * Holds a list of CloudHorizonType entries, each an id and a name as strings. The list is null
 * until set, and entries are not checked for duplicate ids.
 */
package com.garteno.alphay.bean.p2;

import java.util.List;

public class GetCloudVisionTypeBean {
    private List<CloudHorizonType> cloudHorizonType;

    public List<CloudHorizonType> getCloudHorizonType() {
        return cloudHorizonType;
    }

    public void setCloudHorizonType(List<CloudHorizonType> cloudHorizonType) {
        this.cloudHorizonType = cloudHorizonType;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class CloudHorizonType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
