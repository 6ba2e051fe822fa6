/*
 * Describes one gift by four String fields (points, name, image URL, id), plus two int coordinates
 * and a selection flag. The coordinates appear in no constructor, so an object built either way
 * reports page_x 0 and pos_y 0 until setPage_x and setPos_y are called. toString prints the four
 * strings and the flag but leaves out both coordinates.
 */
package com.garteno.alphay.bean;

public class GiftBean {

    private String points;
    private String gift_name;
    private String image_url;
    private String gift_id;

    //自定义,分别代表页数和gridView位置
    private int page_x;
    /**
     * Like page_x, starts at 0 and changes only through its setter.
     */
    private int pos_y;

    /**
     * The explicit false matches the primitive default; the five-argument constructor then
     * overwrites it with its own argument.
     */
    private boolean  isSelected = false;

    public GiftBean(String points, String gift_name, String image_url, String gift_id, boolean isSelected) {
        this.points = points;
        this.gift_name = gift_name;
        this.image_url = image_url;
        this.gift_id = gift_id;
        this.isSelected = isSelected;
    }

    /**
     * Leaves every string null, both coordinates 0 and isSelected false.
     */
    public GiftBean() {
    }

    public int getPage_x() {
        return page_x;
    }

    public void setPage_x(int page_x) {
        this.page_x = page_x;
    }

    public int getPos_y() {
        return pos_y;
    }

    public void setPos_y(int pos_y) {
        this.pos_y = pos_y;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    /**
     * Example output: GiftBean{points='10', gift_name='pen', image_url='null', gift_id='3',
     * isSelected=false}; a null string field prints as the text null between the quotes.
     */
    @Override
    public String toString() {
        return "GiftBean{" +
                "points='" + points + '\'' +
                ", gift_name='" + gift_name + '\'' +
                ", image_url='" + image_url + '\'' +
                ", gift_id='" + gift_id + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
