// Stand-in for Fresco's BinaryResource (outside SDK, no registry serves it): an entry of the disk
// cache; here always a FileBinaryResource.
package com.facebook.binaryresource;

public interface BinaryResource {
}
