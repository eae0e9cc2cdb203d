/*
 * Nothing in this class sets the three fields, which have getters only; createTime is kept as
 * text, not parsed into a time.
 */
package com.privatix.saomiaoquan.model;

/**
 * A friend the user invited: name, avatar ("1" is the bundled head image) and when they joined.
 */
public class InviteData {
    private String nickName;
    private String avator;
    private String createTime;

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public String getCreateTime() {
        return createTime;
    }
}
