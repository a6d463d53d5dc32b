/*
 * File helpers for downloaded resources: choose and create an app-private directory, compute a
 * file's CRC32 as hex text, and delete a file if present.
 */
package com.tencent.special.download;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * 下载资源用到的目录与文件工具
 */
public class DirectoryUtils {

    /**
     * 应用私有目录下名为 name 的子目录（外部存储可用时在外部存储），不存在则创建
     */
    public static File getFilesDirectory(Context context, String name) {
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used in that case.
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        if (!dir.exists()) {
            // mkdirs also creates any missing parent directories.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 文件内容的 CRC32，8 位小写十六进制；读不了时为 ""
     */
    public static String getFileCRCCode(File file) {
        CRC32 crc32 = new CRC32();
        byte[] buffer = new byte[8192];
        // FileNotFoundException is an IOException, so a missing file takes the same path as a read
        // error.
        try (InputStream in = new FileInputStream(file)) {
            int len;
            // Reads in 8 KB chunks until end of stream, and feeds only the len bytes read each
            // time into the checksum.
            while ((len = in.read(buffer)) != -1) {
                crc32.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return "";
        }
        // %08x left-pads with zeros to eight lowercase hex digits, so 0x1a2b becomes 00001a2b.
        return String.format("%08x", crc32.getValue());
    }

    public static boolean delFile(File file) {
        // Short-circuits: returns false for null or a missing file, otherwise whatever delete
        // reports.
        return file != null && file.exists() && file.delete();
    }
}
