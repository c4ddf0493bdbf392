// Stand-in for Fresco's FileBinaryResource (outside SDK, no registry serves it): a disk cache
// entry backed by a file.
package com.facebook.binaryresource;

import java.io.File;

public class FileBinaryResource implements BinaryResource {
    private final File file;

    public FileBinaryResource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
