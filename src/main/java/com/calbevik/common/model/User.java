/*
 * Read-only user record nested in the login payload; Gson fills it by field name, so names such as
 * avator must match the JSON keys as they are.
 */
package com.calbevik.common.model;

public class User {
    private long userId;
    private String nickName;
    private long userNumber;
    private String avator;
    private String loginChannel;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public long getUserNumber() {
        return userNumber;
    }

    public String getAvator() {
        return avator;
    }

    public String getLoginChannel() {
        return loginChannel;
    }
}
