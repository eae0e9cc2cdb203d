/*
 * Folder helpers built on java.io.File: create a folder tree when it is missing, list a folder's
 * entries sorted for display, and count the entries in a folder. Listing and counting give an
 * empty array or 0, never null, when the path is not a readable folder.
 */
package com.privatix.saomiaoquan.util;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileUtil {
    public static void createDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * The entries of a folder, folders first, each group by name.
     */
    public static File[] getFiledirList(String path) {
        File[] files = new File(path).listFiles();
        // listFiles gives null for a path that is not a folder or cannot be read; an empty array
        // lets callers loop without a check.
        if (files == null) {
            return new File[0];
        }
        // false sorts before true, so folders come first; names compare case-sensitively, so
        // [b.pdf, Scans/, A.jpg] becomes [Scans/, A.jpg, b.pdf].
        Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
        return files;
    }

    public static List<File> getDirList(String path) {
        // Arrays.asList returns a fixed-size list backed by the sorted array, so adding to it or
        // removing from it throws.
        return Arrays.asList(getFiledirList(path));
    }

    /**
     * How many entries a folder holds; 0 for a file.
     */
    public static int getDirFileSize(File file) {
        String[] names = file.list();
        // Counts only direct entries, hidden ones included, and does not go into subfolders.
        return names == null ? 0 : names.length;
    }
}
