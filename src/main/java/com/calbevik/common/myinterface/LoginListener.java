/*
 * Login outcome callback with one no-argument method each for success and failure.
 */
package com.calbevik.common.myinterface;

public interface LoginListener {
    void LoginSuccess();

    void LoginFail();
}
