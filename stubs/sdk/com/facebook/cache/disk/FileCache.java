// Stand-in for Fresco's FileCache (outside SDK, no registry serves it): a working disk cache of
// encoded images, one file per cache key in the configured directory; the oldest files are
// dropped when the total passes the configured size.
package com.facebook.cache.disk;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class FileCache {
    private final File directory;
    private final long maxSize;

    public FileCache(DiskCacheConfig config) {
        directory = new File(config.baseDirectoryPath, config.baseDirectoryName);
        maxSize = config.maxCacheSize;
    }

    /** The cached entry of the key, or null when there is none. */
    public BinaryResource getResource(CacheKey key) {
        File file = fileFor(key);
        return file.isFile() ? new FileBinaryResource(file) : null;
    }

    /** Stores data under the key (stand-in's own writer). */
    public synchronized void insert(CacheKey key, byte[] data) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        File file = fileFor(key);
        File temp = new File(directory, file.getName() + ".tmp");
        FileOutputStream out = new FileOutputStream(temp);
        try {
            out.write(data);
        } finally {
            out.close();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot write " + file);
        }
        trim();
    }

    public synchronized void clearAll() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void trim() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new OldestFirst());
        for (int i = 0; i < files.length && total > maxSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private File fileFor(CacheKey key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getUriString().getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(directory, name.append(".cnt").toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class OldestFirst implements Comparator<File> {
        @Override
        public int compare(File a, File b) {
            return Long.compare(a.lastModified(), b.lastModified());
        }
    }
}
