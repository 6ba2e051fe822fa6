/*
 * Plain holder of a display name, an int image value and a cache-size text; each getter returns
 * what its setter last stored, or null or 0 before any set.
 */
package com.garteno.alphay.data.p1;

public class MyPersonData {
    private String name;
    private int img;
    private String cacheSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(String cacheSize) {
        this.cacheSize = cacheSize;
    }
}
