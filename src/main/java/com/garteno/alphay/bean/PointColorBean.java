/*
 * Pairs an Integer position with a color string, where getColor never returns null.
 */
package com.garteno.alphay.bean;

import java.io.Serializable;

public class PointColorBean implements Serializable{
    /**
     * Boxed Integer, so pos may be null, and unboxing it to int would throw.
     */
    private Integer pos;
    private String color;

    /**
     * Unlike setColor, stores a null color unchanged; getColor still reads it as "".
     */
    public PointColorBean(Integer pos, String color) {
        this.pos = pos;
        this.color = color;
    }

    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer pos) {
        this.pos = pos;
    }

    public String getColor() {
        return color==null ? "" : color;
    }

    public void setColor(String color) {
        this.color = color==null ? "" : color;
    }
}
