/*
 * Keeps a fallback store of key/data records in daily files under the app's files directory. Each
 * append writes one encrypted, encoded JSON line to the file named for today's date.
 * loadCachedRecords starts a CacheDrainTask that reads today's file and then clears the directory.
 * Two volatile flags coordinate this: available says records may exist, loading says a drain is
 * running, and isAvailable needs available and not loading. The static synchronized methods share
 * the class lock, so appends, reads and clears never overlap.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.CacheCallback;
import com.xiaomi.onetrack.crypto.ByteCodec;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FileCache {
    
    public static final long ZERO = 0L;
    public static final long ONE = 1L;
    public static final long TWO = 2L;
    
    // 缓存文件名格式，参数为日期
    private static String FILE_NAME_FORMAT = HexDecryptUtils.decrypt(new byte[]{}, 36);
    /**
     * SimpleDateFormat is not thread-safe, but here it is used only inside the class-synchronized
     * methods.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 129));
    
    // 缓存开关
    private static boolean enabled = false;
    // 是否有缓存记录，如果没有缓存记录是不需要读文件的
    private static volatile boolean available = true;
    // 是否正在读取缓存文件
    private static volatile boolean loading = false;
    
    private static final String INTERNAL_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 218);
    
    private static final String INTERNAL_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 93);
    
    public static final String PUBLIC_VALUE = HexDecryptUtils.decrypt(new byte[]{}, 196);
    
    public static final String PUBLIC_LABEL = Base64DecryptUtils.decrypt(new byte[]{}, 29);
    
    public static boolean isEnabled() {
        return enabled;
    }
    
    // 同步写消息到Cache文件
    public static void submitRecord(String key, String data) {
        appendLine(key, data);
    }
    
    /**
     * 把一行数据写入缓存文件
     * @param key key
     * @param data 数据
     */
    private static synchronized void appendLine(String key, String data) {
        // The name depends on today's date, so each day gets its own file, and only the current
        // day's file is ever read back.
        String date = dateFormat.format(new Date());
        // 文件名
        String fileName = String.format(FILE_NAME_FORMAT, date);
        File file = new File(getCacheDir(), fileName);
        
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // When the parent folder is missing it is created first; createNewFile throws
            // IOException if the parent does not exist.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                }
                // 父文件夹不存在时先创建父文件夹
                else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(HexDecryptUtils.decrypt(new byte[]{}, 225), key);
            jsonObject.put(Base64DecryptUtils.decrypt(new byte[]{}, 111), data);
            
            // The JSON is encrypted by EventCache and turned into a string by ByteCodec.
            // readCachedRecords undoes this per line with ByteCodec.decode and then
            // EventCache.decrypt.
            byte[] encryptStringBytes = EventCache.encrypt(jsonObject.toString());
            
            // Append mode keeps the day's earlier lines.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            // 每条记录占一行
            bufferedWriter.write(ByteCodec.encode(encryptStringBytes));
            bufferedWriter.newLine();
            // Set only after a successful write; on failure the error is logged and the flag is
            // left as it was.
            available = true;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 89),
                    Base64DecryptUtils.decrypt(new byte[]{}, 69) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }
    
    // 设置是否正在读取cache
    public static boolean setLoading(boolean value) {
        loading = value;
        return value;
    }
    
    /**
     * 返回表缓存文件的存放位置
     * @return 缓存位置
     */
    private static String getCacheDir() {
        return AppContextHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 120);
    }
    
    public static void setEnabled(boolean status) {
        enabled = status;
    }
    
    /**
     * 检查标记文件是否存在。
     * @return 标记文件不存在时返回 true
     */
    public static boolean isMarkerMissing() {
        File markFile = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 232));
        return !markFile.exists();
    }
    
    // 当前Cache缓存中时候有数据记录
    public static boolean isAvailable() {
        return !loading && available;
    }
    
    public static void append(String key, String data) {
        TaskExecutor.execute(new AppendRecordTask(key, data));
    }
    
    /**
     * 读取缓存数据
     */
    public static synchronized void loadCachedRecords(CacheCallback callback) {
        // 没有可读取的记录或正在读取
        if (!isAvailable()) {
            return;
        }
        
        // A drain needs a non-null callback and an absent marker file. loading is set before the
        // task is queued, so a second call returns early until CacheDrainTask clears the flag.
        if (callback != null && isMarkerMissing()) {
            loading = true;
            TaskExecutor.execute(new CacheDrainTask(callback));
        }
    }
    
    public static void switchMarker(boolean delete) {
        File file_del = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 110));
        File file_create = new File(AppContextHolder.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        try {
            // With delete true the first file is created and the second removed; with false the
            // roles swap, so after a successful call only one of them remains.
            if (delete) {
                file_del.createNewFile();
                if (file_create.exists()) {
                    file_create.delete();
                }
            } else {
                file_create.createNewFile();
                if (file_del.exists()) {
                    file_del.delete();
                }
            }
        } catch (IOException e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 232) + delete + HexDecryptUtils.decrypt(new byte[]{}, 118), e);
        }
    }
    
    /**
     * 清除cache文件
     * @param includeToday true，删除所有的记录； false，保留今天的记录
     */
    public static synchronized void clearCache(boolean includeToday) {
        try {
            File cacheDir = new File(getCacheDir());
            // A missing cache directory means there is nothing to read, so available is cleared.
            if (!cacheDir.exists() || !cacheDir.isDirectory()) {
                available = false;
                return;
            }
            // 文件名
            String date = dateFormat.format(new Date());
            String fileName = String.format(FILE_NAME_FORMAT, date);
            
            File[] files = cacheDir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile()) {
                    // When includeToday is false, the file whose name matches today's name
                    // (ignoring case) is kept. Every other regular file is deleted, and
                    // subdirectories are left alone.
                    if (!includeToday && files[i].getName().equalsIgnoreCase(fileName)) {
                        continue;
                    }
                    files[i].delete();
                }
            }
            
            // 清楚Cache日志后，cache文件夹是空的，需要把available更新成false
            if (cacheDir.listFiles().length == 0) {
                available = false;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 112) + e.toString());
            e.printStackTrace();
        }
    }
    
    /**
     * 读取cache中的数据
     * @return 数据列表
     */
    public static synchronized List<JSONObject> readCachedRecords() {
        String date, fileName;
        date = dateFormat.format(new Date());
        // 文件名
        fileName = String.format(FILE_NAME_FORMAT, date);
        File file = new File(getCacheDir(), fileName);
        // Returns null rather than an empty list when today's file is absent, and CacheDrainTask
        // checks for both cases.
        if (!file.exists()) {
            return null;
        }
        
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        
        List<JSONObject> recordList = new ArrayList<JSONObject>();
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line;
            // A line that fails to decode or parse exits the loop through the catch, so records
            // before it are kept and the lines after it are dropped.
            while ((line = bufferedReader.readLine()) != null) {
                String message = EventCache.decrypt(ByteCodec.decode(line));
                JSONObject jsonObject = new JSONObject(message);
                recordList.add(jsonObject);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 203) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }
        
        // 只报最近的100条数据
        if (recordList.size() > 100) {
            // Keeps the last 100 records in file order. With 250 lines read, subList(150, 250)
            // returns the newest 100 as a view of the full list.
            recordList = recordList.subList(recordList.size() - 100, recordList.size());
        }
        // Only a non-empty read sets available; an empty file does not clear it here.
        if (recordList.size() > 0) {
            available = true;
        }
        return recordList;
    }
}
