/*
 * Holds a country list answer: a code, a message and a list of Country entries, each with a string
 * id and a name, the same shape as CityResult.
 */
package com.cn.lanberen.model.area;

import java.io.Serializable;
import java.util.List;

public class CountryResult implements Serializable {
    private int code;
    private String msg;
    private List<Country> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<Country> getData() { return data; }

    public static class Country implements Serializable {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
