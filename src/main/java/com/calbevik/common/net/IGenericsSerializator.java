/*
 * Turns a response body string into an instance of the given class.
 */
package com.calbevik.common.net;

public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
