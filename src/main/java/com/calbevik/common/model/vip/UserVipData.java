/*
 * Membership payload: an integer status and an end time kept as text.
 */
package com.calbevik.common.model.vip;

public class UserVipData {
    private int status;
    private String endTime;

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }
}
