/*
 * Payload with a single body string, exposed read-only through getBody.
 */
package com.calbevik.common.model.alipay;

public class AliData {
    private String body;

    public String getBody() {
        return body;
    }
}
