/*
 * One product offer read from JSON, with its two prices kept as strings and a check flag beside
 * them.
 */
package com.calbevik.common.model.vip;

public class VipData {
    private long id;
    private String productName;
    private String productPrice;
    private String productVrPrice;
    private boolean check;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductVrPrice() {
        return productVrPrice;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only field with a setter, so it can be changed locally after parsing.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
