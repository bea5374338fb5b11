/*
 * Builds Retrofit clients for PublicAPIs against either the baseUrl override or the base_url
 * resource. Replies are parsed with Gson, and callbacks are delivered on the main thread through
 * MyApp.handler. getApi can add a bearer token header; getPublicApi never does.
 */
package network;

import ir.welvotia.driver.R;
import ir.welvotia.driver.controller.MyApp;
import ir.welvotia.driver.controller.retrofitHandler.PublicAPIs;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static String baseUrl;

    public PublicAPIs getPublicApi() {
        return build(new OkHttpClient());
    }

    public PublicAPIs getApi(boolean withToken) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = MyApp.prefs.getToken();
            // The token is read for each request, so a token saved after the client was built
            // still applies. With no token, or with withToken false, the request goes out
            // unchanged.
            if (!withToken || token == null) return chain.proceed(chain.request());
            return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer " + token).build());
        }).build();
        return build(client);
    }

    private PublicAPIs build(OkHttpClient client) {
        String url = baseUrl != null ? baseUrl : MyApp.appContext.getString(R.string.base_url);
        return new Retrofit.Builder().baseUrl(url).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(command -> MyApp.handler.post(command))
                .build().create(PublicAPIs.class);
    }
}
