/*
 * Holder for one row of the personal list: image resource, label and the text at the row's right,
 * which stays empty except on the points row.
 */
package com.garteno.alphay.data.p1;

public class MyPersonData3 {
    private int img;
    private String name;
    private String rightText;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }
}
