/*
 * PublicTextDialog's callbacks for its confirm and cancel buttons, called after the dialog closes.
 */
package com.calbevik.common.myinterface;

public interface PublicTextDialogInterface {
    void enterClick();

    void cancleClick();
}
