// Stand-in for the QQ SDK's IUiListener (QQ sign-in result listener).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
