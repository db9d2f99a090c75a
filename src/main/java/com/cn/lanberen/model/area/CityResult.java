/*
 * Holds a city list answer: a code, a message and a list of City entries, each with a string id
 * and a name.
 */
package com.cn.lanberen.model.area;

import java.io.Serializable;
import java.util.List;

public class CityResult implements Serializable {
    private int code;
    private String msg;
    private List<City> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<City> getData() { return data; }

    public static class City implements Serializable {
        private String id;
        private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
