/*
 * Shows the shared text-entry dialog titled for a new folder and passes the typed name to the
 * listener.
 */
package com.privatix.saomiaoquan.dialog;

import android.content.Context;

import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.privatix.saomiaoquan.myinterface.CreateDirListener;

/**
 * Asks for the name of a new folder; the listener creates it.
 */
public class CreateDirDialog extends PublicEditDialog {

    public CreateDirDialog(Context context, CreateDirListener createDirListener) {
        super(context, "新建文件夹", new PublicEditInterface() {
            @Override
            public void enter(String content) {
                // The entered text is passed on unchanged, and cancelling does nothing, so the
                // listener decides what a name may be.
                createDirListener.saveListener(content);
            }

            @Override
            public void cancle() {
            }
        });
    }
}
