/*
 * Declares the server's endpoints for Retrofit, which turns each method into an HTTP request
 * relative to the base URL of the client that built it. A Call runs only when it is executed or
 * enqueued. Calls returning ResponseBody hand the raw body to the caller; the rest are parsed into
 * the model types.
 */
package ir.welvotia.driver.controller.retrofitHandler;

import java.util.List;

import ir.welvotia.driver.model.*;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

// Every endpoint of the server. Reads are GET with query parameters, changes are form posts.
public interface PublicAPIs {
    /**
     * The reply is a list of BlockedApp entries, each holding a package name and an app name.
     */
    @GET("app/check")
    Call<List<BlockedApp>> checkApp(@Query("version") int version, @Query("sdk") int sdk, @Query("os") String os, @Query("sim") String sim);

    @GET("driver/basic-info")
    Call<BasicInfo> getBasicInfo(@Query("version") int version, @Query("deviceId") String deviceId);

    /**
     * login, verify and sendSmsCode share the Login reply; verify sends back the verifyKey from an
     * earlier reply, together with the entered code and the device id.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<Login> login(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("auth/verify")
    Call<Login> verify(@Field("verifyKey") String verifyKey, @Field("code") String code, @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("auth/sms-code")
    Call<Login> sendSmsCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("trip/score")
    Call<ResponseBody> setTripScore(@Field("tripId") int tripId, @Field("score") int score);

    @GET("trip/score-reasons")
    Call<List<String>> getScoreReason(@Query("tripId") int tripId);

    /**
     * amount is sent as a string form field, not as a number.
     */
    @FormUrlEncoded
    @POST("wallet/card2card")
    Call<ResponseBody> addCard2Card(@Field("cardDigits") String cardDigits, @Field("bankName") String bankName,
                                    @Field("trackingNumber") String trackingNumber, @Field("amount") String amount,
                                    @Field("description") String description);

    @GET("trip/bill")
    Call<Bill> getBill(@Query("tripId") int tripId);

    @FormUrlEncoded
    @POST("trip/score-reason")
    Call<ResponseBody> setScoreReason(@Field("tripId") int tripId, @Field("reason") String reason);

    @GET("wallet/card-info")
    Call<CardInfo> getCardInfo();

    /**
     * Starts one passenger meter; the reply is parsed into a TaxiMeter.
     */
    @FormUrlEncoded
    @POST("taximeter/start")
    Call<TaxiMeter> taxiMeterStart(@Field("tripCode") int tripCode, @Field("serviceId") int serviceId,
                                   @Field("position") int position, @Field("status") int status);

    @FormUrlEncoded
    @POST("trip/cancel")
    Call<Cancel> CancelTrip(@Field("tripId") int tripId, @Field("reasonId") int reasonId);

    @GET("trips")
    Call<List<Trip>> getTrips();

    @FormUrlEncoded
    @POST("trip/accept")
    Call<ResponseBody> acceptTrip(@Field("tripId") int tripId);

    @FormUrlEncoded
    @POST("trip/arrived")
    Call<ResponseBody> arrivedTrip(@Field("tripId") int tripId);

    @FormUrlEncoded
    @POST("trip/start")
    Call<ResponseBody> startTrip(@Field("tripId") int tripId);

    /**
     * The reply is a single object holding a title, a description and the reasons list that
     * CancelPanel shows.
     */
    @GET("trip/cancel-reasons")
    Call<CancelReason> getCancelReasons(@Query("tripId") int tripId);

    @FormUrlEncoded
    @POST("task/confirm")
    Call<ResponseBody> confirmTask(@Field("tripId") int tripId);

    /**
     * getRecords, getHistory and getScoreReason return plain string lists with no model type.
     */
    @GET("records")
    Call<List<String>> getRecords(@Query("tripId") int tripId);

    /**
     * The URL is given at call time; a full URL replaces the base URL, and a relative one resolves
     * against it.
     */
    @GET
    Call<ResponseBody> dynamicPath(@Url String url);

    /**
     * Posted by LocationFinder on every fix, with the coordinates as form fields.
     */
    @FormUrlEncoded
    @POST("location/sync")
    Call<Sync> sync(@Field("lat") double lat, @Field("lng") double lng);

    @FormUrlEncoded
    @POST("station/enter")
    Call<ResponseBody> enterStation(@Field("lat") double lat, @Field("lng") double lng);

    @FormUrlEncoded
    @POST("driver/status")
    Call<Status> setStatus(@Field("state") int state);

    @GET("driver/history")
    Call<List<String>> getHistory();

    @GET("driver/financial")
    Call<Financial> getFinancial();

    @FormUrlEncoded
    @POST("driver/queue")
    Call<ResponseBody> setQueue(@Field("type") String type);

    @GET("driver/report")
    Call<ReportSummery> getReport();

    @GET("pages/guide")
    Call<ResponseBody> getGuide();

    @GET("pages/policy")
    Call<ResponseBody> getPolicy();

    @GET("driver/accessibility-owners")
    Call<AccessibilityOwner> getAccessibilityOwners();
}
