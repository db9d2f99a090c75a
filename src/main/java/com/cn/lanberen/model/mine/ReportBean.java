/*
 * Pair of id and content strings, set once by the constructor, with no setters.
 */
package com.cn.lanberen.model.mine;

import java.io.Serializable;

public class ReportBean implements Serializable {
    private String id;
    private String content;

    public ReportBean(String id, String content) { this.id = id; this.content = content; }

    public String getId() { return id; }
    public String getContent() { return content; }
}
