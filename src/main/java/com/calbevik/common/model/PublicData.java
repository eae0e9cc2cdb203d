/*
 * Gson fills the three fields by name; there are no setters, and each subclass only fixes T so the
 * parser knows the payload type.
 */
package com.calbevik.common.model;

/**
 * Every server answer: code 200 means success, message carries text or a result URL, data the payload.
 */
public class PublicData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
