/*
 * Measures and empties app storage directories. getFolderSize sums file lengths recursively, and
 * getFormatSize turns a byte count into KB, MB or GB text with two decimals. The clean methods
 * delete everything inside the files and cache directories but keep the directories themselves.
 */
package com.cn.lanberen.manager;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

public class DataCleanManager {

    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /** Deletes the contents of files/ */
    public static void cleanFiles(Context context) {
        deleteContents(context.getFilesDir());
    }

    /** Deletes the contents of cache/ */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    public static long getFolderSize(File file) {
        long size = 0;
        File[] list = file.listFiles();
        // listFiles returns null for a plain file or an unreadable directory. A file then counts
        // its own length; anything else counts zero.
        if (list == null) return file.isFile() ? file.length() : 0;
        for (File f : list) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) return "0K";
        double mb = kb / 1024;
        // For example, 1,572,864 bytes gives kb 1536 and mb 1.5, so the result is "1.50MB".
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }

    private static void deleteContents(File dir) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            // Children are removed first because File.delete fails on a non-empty directory.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }
}
