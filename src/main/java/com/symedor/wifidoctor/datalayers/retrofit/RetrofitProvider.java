/*
 * Builds lazily cached Retrofit instances for the ad and consent backends, and hands out service
 * proxies through the create methods. All instances share one OkHttpClient with 60-second connect
 * and read timeouts and a body-level logging interceptor. Base URLs are read from system
 * properties, with built-in defaults, the first time each instance is requested. Later calls reuse
 * the cached instance.
 */
package com.symedor.wifidoctor.datalayers.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {

    private static Retrofit retrofit;
    private static Retrofit consentRetrofit;
    private static Retrofit analysisRetrofit;
    private static Retrofit adRetrofit;
    private static OkHttpClient okHttpClient;

    /**
     * Configured once in the static block below, so it exists before any client is built.
     */
    private static HttpLoggingInterceptor loggingInterceptor;

    static {
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            // The logger ignores every message, so nothing is printed despite the BODY level.
            @Override
            public void log(String message) {
                // Log output is discarded.
            }
        });
        // BODY level makes the interceptor read full request and response bodies, even though the
        // logger drops the output.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * Built on first use and then shared by every Retrofit instance, so all services get the same
     * timeouts and interceptor.
     */
    private static OkHttpClient getHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build();
        }
        return okHttpClient;
    }

    private static Retrofit getRetrofit() {
        if (retrofit != null) return retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("wifidoctor.ads.url", "http://ads-server.example/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

    private static Retrofit getAdRetrofit() {
        if (adRetrofit != null) return adRetrofit;
        // This reads the same property as getRetrofit but is cached separately, so ad services and
        // createService proxies use distinct Retrofit objects with the same base URL.
        adRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("wifidoctor.ads.url", "http://ads-server.example/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return adRetrofit;
    }

    private static Retrofit getRetrofitForConsent() {
        if (consentRetrofit != null) return consentRetrofit;
        consentRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("wifidoctor.consent.url", "http://consent-server.example:8081/"))
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return consentRetrofit;
    }

    public static <S> S createConsentService(Class<S> serviceClass) {
        return getRetrofitForConsent().create(serviceClass);
    }

    public static <S> S createAdService(Class<S> serviceClass) {
        return getAdRetrofit().create(serviceClass);
    }

    /**
     * Unlike the two static factories, this needs a RetrofitProvider instance. The proxy it
     * returns targets the ads base URL.
     */
    public <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }
}
