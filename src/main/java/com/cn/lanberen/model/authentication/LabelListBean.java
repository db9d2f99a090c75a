/*
 * Holds a label list answer whose code is a String, unlike the int code in most answers here. Each
 * DataBean pairs a name with a select flag that can be toggled.
 */
package com.cn.lanberen.model.authentication;

import java.io.Serializable;
import java.util.List;

public class LabelListBean implements Serializable {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean implements Serializable {
        private String name;
        private boolean select;

        public String getName() { return name; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
