/*
 * Holds an upload answer: a code, a message, and data with a prefix string and a list of URL
 * strings.
 */
package com.cn.lanberen.model;

import java.io.Serializable;
import java.util.List;

public class FileResult implements Serializable {
    private int code;
    private String msg;
    private FileData data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public FileData getData() { return data; }

    public static class FileData implements Serializable {
        private String prefix;
        private List<String> url;

        public String getPrefix() { return prefix; }
        public List<String> getUrl() { return url; }
    }
}
