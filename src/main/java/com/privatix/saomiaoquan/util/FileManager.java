/*
 * Moves a file by renaming it, either returning the outcome or passing it to a SaveImageListener
 * once.
 */
package com.privatix.saomiaoquan.util;

import com.privatix.saomiaoquan.myinterface.SaveImageListener;

import java.io.File;

public class FileManager {

    /**
     * Returns false when the source does not exist; otherwise returns whatever File.renameTo
     * reports.
     */
    public static boolean moveFile(String filePath, String newLocationPath) {
        File file = new File(filePath);
        File newLocationFile = new File(newLocationPath);

        if (!file.exists()) {
            return false;
        }

        return file.renameTo(newLocationFile);
    }

    /**
     * The listener gets exactly one call: false for a missing source or a failed rename, true
     * otherwise.
     */
    public static void moveFile(String filePath, String newLocationPath, SaveImageListener saveImageListener) {
        File file = new File(filePath);
        File newLocationFile = new File(newLocationPath);
        if (!file.exists()) {
            saveImageListener.saveListener(false);
            return;
        }

        boolean isSuccessful = file.renameTo(newLocationFile);
        if (isSuccessful) {
            saveImageListener.saveListener(true);
        } else {
            saveImageListener.saveListener(false);
        }
    }
}
