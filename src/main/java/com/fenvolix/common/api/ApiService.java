package com.fenvolix.common.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit on OkHttp for the server's API; one instance for the whole app.
 */
public class ApiService {

    /**
     * Base url of the server, ending in "/": the system property abroadstudent.server, or the
     * product's host.
     */
    public static final String HOST = System.getProperty("abroadstudent.server", "http://www.service.example/chinese_service/");

    /**
     * volatile is needed for the double-checked locking, so no thread sees a half-built instance.
     */
    private static volatile ApiService instance;

    private final Retrofit retrofit;

    /**
     * Retrofit rejects a base url that does not end in "/", so HOST must keep it.
     */
    private ApiService() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // Scalars comes first so that Observable<String> gets the raw body; Gson reads the
        // HttpResult envelopes.
        retrofit = new Retrofit.Builder()
                .baseUrl(HOST)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiService.class) {
                // Checked again under the lock, so two threads passing the first check build only
                // one instance.
                if (instance == null)
                    instance = new ApiService();
            }
        }
        return instance;
    }

    public <T> T getApi(Class<T> service) {
        // Each call builds a new proxy; callers may keep the result.
        return retrofit.create(service);
    }
}
