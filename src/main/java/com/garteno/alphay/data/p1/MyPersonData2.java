/*
 * Holder for one entry of the personal grid: an int id, an int image resource, a label and a badge
 * text.
 */
package com.garteno.alphay.data.p1;

public class MyPersonData2 {
    private int id;
    private int img;
    private String name;
    /**
     * Badge text; the grid code starts it empty and writes the unread feedback count into the help
     * entry.
     */
    private String number;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
