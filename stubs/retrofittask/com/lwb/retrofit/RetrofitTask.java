// Replacement for com.lwb.retrofit (not served by any registry): only the members this app calls.
package com.lwb.retrofit;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Second Retrofit entry point of the app (raw ResponseBody calls of the same Api):
 * getInstance().init(app).config().setBaseUrl(url) once, then createApi(Api.class). Without a base
 * URL it uses the setting "abroadstudent.server". RxJava2 call adapter; scalars before Gson.
 */
public class RetrofitTask {

    private static final RetrofitTask INSTANCE = new RetrofitTask();

    private final Config config = new Config();
    private Retrofit retrofit;

    public static RetrofitTask getInstance() {
        return INSTANCE;
    }

    /** First call of the chain; this stand-in needs nothing from the application. */
    public RetrofitTask init(Application application) {
        return this;
    }

    public Config config() {
        return config;
    }

    /** A Retrofit proxy of service on the base URL. */
    public synchronized <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            String baseUrl = config.baseUrl != null ? config.baseUrl
                    : System.getProperty("abroadstudent.server", "http://www.service.example/chinese_service/");
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /** Settings read when the first Api is created. */
    public class Config {
        private String baseUrl;

        public Config setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            retrofit = null;
            return this;
        }
    }
}
