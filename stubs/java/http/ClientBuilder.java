// Stands in for OkHttp's OkHttpClient.Builder: the settings a Client is built from.
package http;

public class ClientBuilder {
    /**
     * Only the cache is kept, unlike OkHttp's builder, which also holds timeouts and interceptors.
     */
    public DiskCache cache;
}
