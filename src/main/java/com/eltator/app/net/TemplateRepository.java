/*
 * Declares the backend HTTP API as a Retrofit interface; each method maps to one endpoint, and
 * Retrofit builds the implementation. Every method returns void and delivers either the parsed
 * body or a RetrofitError to its Callback. Methods typed Callback<Object> receive an untyped body
 * rather than a model. Video requests are created, then customized and confirmed for payment by
 * the uuid in their path, and the last group of methods deals with tokens, names and registration.
 */
package com.eltator.app.net;

import com.eltator.app.models.Category;
import com.eltator.app.models.Country;
import com.eltator.app.models.Idol;
import com.eltator.app.models.Ong;
import com.eltator.app.models.PaymentConfirm;
import com.eltator.app.models.Recipient;
import com.eltator.app.models.Taxonomy;
import com.eltator.app.models.VideoResponse;
import com.eltator.app.net.entities.FacebookToken;
import com.eltator.app.net.entities.NewName;
import com.eltator.app.net.entities.TokenEntity;
import com.eltator.app.net.entities.VideoCustomize;
import com.eltator.app.net.entities.VideoRequest;

import java.util.ArrayList;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface TemplateRepository {

    // Countries

    @GET("/api/v1/countries/")
    void listCountries(final Callback<ArrayList<Country>> callback);



    // Categories

    @GET("/api/v1/categories/")
    void listCategories(final Callback<ArrayList<Category>> callback);



    //Taxonomies

    @GET("/api/v1/taxonomies/")
    void listTaxonomies(final Callback<ArrayList<Taxonomy>> callback);



    // Idols

    @GET("/api/v1/idols/")
    void listIdols(final Callback<ArrayList<Idol>> callback);



    // ONGs

    @GET("/api/v1/ongs/")
    void listOngs(final Callback<ArrayList<Ong>> callback);


    // Payment centers

    @GET("/api/v1/payment-centers/")
    void listPaymentCenters(final Callback<Object> callback);



    // Video Request

    @POST("/api/v1/video-requests/")
    void createVideoRequest(@Body final VideoRequest params, final Callback<VideoResponse> callback);

    /**
     * The uuid fills the {uuid} path segment, so customizing and payment confirmation both act on
     * one existing video request.
     */
    @POST("/api/v1/video-requests/{uuid}/customize/")
    void customizeVideo(@Path("uuid") String uuid,
                        @Body final VideoCustomize customize, final Callback<Object> callback);

    @POST("/api/v1/video-requests/{uuid}/payment-confirmation/")
    void createPaymentConfirmation(@Path("uuid") String uuid, @Body final PaymentConfirm paymentConfirm, final Callback<Object> callback);



    /**
     * Each map entry becomes a query parameter; a map holding name=x adds ?name=x to the URL.
     */
    @GET("/api/v1/recipients/")
    void listRecipients(@QueryMap final Map<String, String> conditions, final Callback<ArrayList<Recipient>> callback);

    @GET("/api/v1/recipients-related/")
    void listRelatedRecipients(@QueryMap final Map<String, String> conditions, final Callback<ArrayList<Recipient>> callback);

    /**
     * The idol value fills the path segment, and the language list arrives as a plain string
     * array.
     */
    @GET("/api/v1/idols/{idol}/languages/")
    void listIdolLanguages(@Path("idol") String idol, @QueryMap final Map<String, String> question, final Callback<String[]> callback);


    // Authorization

    @FormUrlEncoded
    @POST("/api-token-auth/")
    void retrieveToken(@Field("email") String email,
                       @Field("password") String password, Callback<TokenEntity> callback);

    /**
     * Sends the old token as a JSON body and receives a new TokenEntity in reply.
     */
    @POST("/api-token-refresh/")
    void refreshToken(@Body TokenEntity token, Callback<TokenEntity> callback);

    /**
     * Exchanges a Facebook token for this backend's own TokenEntity.
     */
    @POST("/api/v1/users/social-login/facebook/")
    void convertToken(@Body FacebookToken token, Callback<TokenEntity> callback);

    @POST("/api/v1/support/name-not-found-form/")
    void createName(@Body final NewName name, final Callback<Object> callback);


    /**
     * Form-encoded like retrieveToken, so the fields are sent as email=...&firstName=... pairs
     * rather than JSON.
     */
    @FormUrlEncoded
    @POST("/api/v1/register/")
    void createRegister(
                       @Field("email") String email,
                       @Field("firstName") String firstName,
                       @Field("lastName") String lastName,
                       @Field("password") String password,
                       Callback<Object> callback);


}
