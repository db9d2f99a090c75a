/*
 * Read-only response holder: code and message strings plus an untyped data map whose keys and
 * value types are not fixed here.
 */
package com.cn.lanberen.model.guide;

import java.io.Serializable;
import java.util.Map;

/**
 * Answer of api/app/config; ConfigManager stores it as JSON.
 */
public class WelcomBean implements Serializable {
    private String code;
    private String msg;
    private Map<String, Object> data;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public Map<String, Object> getData() { return data; }
}
