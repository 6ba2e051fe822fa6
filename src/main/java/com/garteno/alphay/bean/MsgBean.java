/*
 * Holds a response made of a success value and a list of data entries, each an id, a message and a
 * type.
 */
package com.garteno.alphay.bean;

import java.util.List;

public class MsgBean {
    /**
     * A string, not a boolean, so callers must compare its text rather than test it directly.
     */
    private String success;
    private List<DataBean> data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own.
     */
    public static class DataBean {
        private String id;
        private String msg;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
