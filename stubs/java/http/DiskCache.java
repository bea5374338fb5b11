// Stands in for OkHttp's disk Cache; wraps okhttp3.Cache.
package http;

import java.io.File;

import okhttp3.Cache;

public class DiskCache {
    public final Cache cache;

    public DiskCache(File directory, long maxSize) {
        cache = new Cache(directory, maxSize);
    }
}
