/*
 * Event holding one status string fixed by its constructor, with no setter.
 */
package com.cn.lanberen.model.event;

public class UserStarusEvent {
    private String status;

    public UserStarusEvent(String status) { this.status = status; }

    public String getStatus() { return status; }
}
