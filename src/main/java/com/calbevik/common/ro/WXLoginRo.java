/*
 * Login request object with setters only, so its values leave through serialization rather than
 * getters.
 */
package com.calbevik.common.ro;

public class WXLoginRo {
    /**
     * A boxed Long, so an id that was never set stays null rather than becoming zero.
     */
    private Long userId;
    private String channel;
    private String mjName;
    private String code;
    private String appId;
    private String packageName;
    private String oaid;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMjName(String mjName) {
        this.mjName = mjName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
