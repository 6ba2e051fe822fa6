/*
 * Pairs an id and a name with a mutable checked flag. The only constructor takes all three values,
 * so there is no no-argument constructor for a reflective mapper to use.
 */
package com.garteno.alphay.bean;

public class CloudVisionRightCheckBean {
    private boolean checked;
    private String name;
    private String id;

    public CloudVisionRightCheckBean(boolean checked, String name, String id) {
        this.checked = checked;
        this.name = name;
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
