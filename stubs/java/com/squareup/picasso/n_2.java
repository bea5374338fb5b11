// Stands in for Picasso's renamed memory cache; Picasso's LruCache is final, so it is held, not extended.
package com.squareup.picasso;

import android.graphics.Bitmap;

public class n_2 implements Cache {
    public final LruCache lru;

    public n_2(int maxBytes) {
        lru = new LruCache(maxBytes);
    }

    public Bitmap get(String key) {
        return lru.get(key);
    }

    public void set(String key, Bitmap bitmap) {
        lru.set(key, bitmap);
    }

    public int size() {
        return lru.size();
    }

    public int maxSize() {
        return lru.maxSize();
    }

    public void clear() {
        lru.clear();
    }

    public void clearKeyUri(String uri) {
        lru.clearKeyUri(uri);
    }
}
