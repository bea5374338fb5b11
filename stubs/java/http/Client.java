// Stands in for OkHttp's client; wraps an okhttp3.OkHttpClient built from a ClientBuilder.
package http;

import okhttp3.OkHttpClient;

public class Client {
    public final OkHttpClient okHttp;

    public Client(ClientBuilder builder) {
        okHttp = new OkHttpClient.Builder().cache(builder.cache == null ? null : builder.cache.cache).build();
    }
}
