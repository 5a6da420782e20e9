/*
 * Declares the Retrofit endpoints for loading server ads by app key and for reading and posting
 * consent data. Each method returns a Call that the caller must execute or enqueue.
 */
package com.symedor.wifidoctor.datalayers.retrofit;

import com.symedor.wifidoctor.datalayers.model.AdDataResponse;
import com.symedor.wifidoctor.datalayers.model.Consent;
import com.symedor.wifidoctor.datalayers.model.ConsentResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiInterface {

    @GET("/app/getAds")
    Call<AdDataResponse> getServerAdsUsingAppKey(@Query("appKey") String appKey);

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path; the other
     * two resolve from the host root.
     */
    @POST("consent/policy-button")
    Call<ConsentResponse> postSelection(@Body HashMap<String, Object> hashMap);

    @GET("/consent/privacy-policy")
    Call<Consent> getConsent(@QueryMap HashMap<String, Object> hashMap);
}
