/*
 * Request object with one field, the package name, and a setter for it.
 */
package com.calbevik.common.ro;

public class VipRo {
    private String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
