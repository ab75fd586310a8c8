/*
 * Reads and writes whole files as strings or bytes in the platform default charset; writeString
 * appends a fixed suffix and passes the bytes to writeBytes, which deletes a partly written file
 * on failure.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    /**
     * 写入文件
     * @param content 内容
     * @param file 文件名
     * @return True 成功，否则失败
     */
    public static boolean writeString(String content, File file) {
        if (content == null) {
            return false;
        }

        // A constant suffix is added before encoding, so reading the file back with readString
        // yields the content with that suffix included.
        content += Base64DecryptUtils.decrypt(new byte[]{}, 238);

        return writeBytes(content.getBytes(), file);
    }

    /**
     * 读取文件
     * @param file 文件名
     * @return 内容
     */
    public static String readString(File file) {
        if (file == null) {
            return null;
        }

        String content = null;
        FileInputStream in = null;

        try {
            in = new FileInputStream(file);
            // For a FileInputStream, available() reports the bytes left in the file, so the buffer
            // is sized to the whole file.
            byte[] bytes = new byte[in.available()];
            in.read(bytes);
            content = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(in);
        }

        return content;
    }

    /**
     * 写入文件
     * @param content 内容
     * @param file    文件名
     * @return True 成功，否则失败
     */
    public static boolean writeBytes(byte[] content, File file) {
        if (content == null) {
            return false;
        }

        FileOutputStream out = null;

        try {
            // FileOutputStream truncates an existing file, so its old content is gone even if the
            // write then fails.
            out = new FileOutputStream(file);
            out.write(content);
            out.flush();
            return true;
        } catch (Exception e) {
            MLog.e(Base64DecryptUtils.decrypt(new byte[]{}, 172), Base64DecryptUtils.decrypt(new byte[]{}, 57), e);
            // Removing the file on failure leaves no partial content behind; the finally block
            // still closes the stream afterwards.
            if (file.exists()) {
                file.delete();
            }
        } finally {
            IoUtils.close(out);
        }

        return false;
    }
}
