// Working replacement for com.dvsnier's CacheManager (not served by Maven): a string cache kept
// in memory and written to files under the app's cache folder on onFlush, and CacheCleanManager,
// which measures and clears the app's cache folders.
package com.dvsnier.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static final String DIR_NAME = "string_cache";
    private static final CacheManager INSTANCE = new CacheManager();

    private final Map<String, String> entries = new HashMap<>();
    private final Map<String, String> pending = new HashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getString(String key) {
        if (entries.containsKey(key)) {
            return entries.get(key);
        }
        File file = fileOf(key);
        if (file == null || !file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String value = new String(bytes, 0, read, StandardCharsets.UTF_8);
            entries.put(key, value);
            return value;
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void putString(String key, String value) {
        entries.put(key, value);
        pending.put(key, value);
    }

    /** Writes the entries put since the last flush. */
    public synchronized void onFlush() {
        for (Map.Entry<String, String> entry : pending.entrySet()) {
            File file = fileOf(entry.getKey());
            if (file == null) {
                continue;
            }
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(String.valueOf(entry.getValue()).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                // kept in memory; the next flush does not retry it
            }
        }
        pending.clear();
    }

    private static File fileOf(String key) {
        Context context = application();
        if (context == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), DIR_NAME), Integer.toHexString(String.valueOf(key).hashCode()));
    }

    /** The running application, as the platform's ActivityThread knows it. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops the in-memory copies, for after the cache folder is cleared. */
    private synchronized void clearMemory() {
        entries.clear();
        pending.clear();
    }

    public static class CacheCleanManager {

        /** Size of the internal and external cache folders, e.g. "0K", "1.25MB". */
        public static String getTotalCacheSize(Context context) throws Exception {
            long size = sizeOf(context.getCacheDir());
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                size += sizeOf(context.getExternalCacheDir());
            }
            return formatSize(size);
        }

        public static void clearAllCache(Context context) {
            deleteChildren(context.getCacheDir());
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                deleteChildren(context.getExternalCacheDir());
            }
            INSTANCE.clearMemory();
        }

        private static long sizeOf(File file) {
            if (file == null || !file.exists()) {
                return 0;
            }
            if (file.isFile()) {
                return file.length();
            }
            long size = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    size += sizeOf(child);
                }
            }
            return size;
        }

        private static void deleteChildren(File dir) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }

        private static String formatSize(double size) {
            double kb = size / 1024;
            if (kb < 1) {
                return "0K";
            }
            String[] units = {"KB", "MB", "GB"};
            double value = kb;
            int unit = 0;
            while (value >= 1024 && unit < units.length - 1) {
                value /= 1024;
                unit++;
            }
            return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
        }
    }
}
