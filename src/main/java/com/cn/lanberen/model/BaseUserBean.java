package com.cn.lanberen.model;

import java.io.Serializable;

/**
 * The signed-in user: parsed from the login answer, kept in MyApplication, UserManager and the greenDAO table
 * BASE_USER_BEAN (see dao.BaseUserBeanDao).
 */
public class BaseUserBean implements Serializable {
    /** Local row id of the greenDAO table; not part of the server JSON. */
    private transient Long localId;
    private String user_id;
    private String authorization;
    private String status;
    private String auth_status;

    public BaseUserBean() {
    }

    public BaseUserBean(Long localId, String user_id, String authorization, String status, String auth_status) {
        this.localId = localId;
        this.user_id = user_id;
        this.authorization = authorization;
        this.status = status;
        this.auth_status = auth_status;
    }

    public Long getLocalId() { return localId; }
    public void setLocalId(Long localId) { this.localId = localId; }
    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getAuthorization() { return authorization; }
    public void setAuthorization(String authorization) { this.authorization = authorization; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getAuth_status() { return auth_status; }
    public void setAuth_status(String auth_status) { this.auth_status = auth_status; }
}
