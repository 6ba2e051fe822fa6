/*
 * Holds a resource id and name, and toString returns the name alone.
 */
package com.garteno.alphay.bean.p2;

public class ResourceDetailBean {
    private String id;
    private String resourceName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public String toString() {
        // A bean with id "7" and name "Intro" prints as Intro, so the id never shows in its text
        // form.
        return resourceName;
    }
}
