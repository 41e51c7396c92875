/*
 * Saves a byte array as a file, creating its folder first, and reports the outcome as a boolean
 * instead of throwing.
 */
package com.base.socializelib.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Writes the bytes to dir/fileName, replacing that file; false when they could not be written. */
    public static boolean byteArray2File(byte[] bytes, String dir, String fileName) {
        if (bytes == null) {
            return false;
        }
        File folder = new File(dir);
        // The mkdirs() result is ignored; if the folder is still missing, opening the stream
        // throws an IOException and false is returned.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
