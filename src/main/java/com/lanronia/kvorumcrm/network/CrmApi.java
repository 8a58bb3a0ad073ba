/*
 * Declares the server endpoints for Retrofit, which builds the implementation and turns each
 * method into a Call that Crm enqueues. Every path starts with kvorumcrm/v{version}, so a version
 * argument of "1" yields kvorumcrm/v1/version, kvorumcrm/v1/address and so on. Endpoints that need
 * a session carry the token in an AuthToken request header.
 */
package com.lanronia.kvorumcrm.network;

import com.lanronia.kvorumcrm.network.model.VersionResponse;
import com.lanronia.kvorumcrm.network.model.address.SearchResponse;
import com.lanronia.kvorumcrm.network.model.authtorization.AuthRequest;
import com.lanronia.kvorumcrm.network.model.authtorization.AuthResponse;
import com.lanronia.kvorumcrm.network.model.authtorization.LogOutResponse;
import com.lanronia.kvorumcrm.network.model.flat.HomeResponse;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsRequest;
import com.lanronia.kvorumcrm.network.model.save_contacts.SaveContactsResponse;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsRequest;
import com.lanronia.kvorumcrm.network.model.save_events.SaveEventsResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CrmApi {

    @SuppressWarnings("unused")
    @GET("kvorumcrm/v{version}/version")
    Call<VersionResponse> getVersion(@Path("version") String version);

    /**
     * The AuthRequest is converted into the request body, and no AuthToken header is sent, because
     * this call is the one whose reply carries a token.
     */
    @POST("kvorumcrm/v{version}/authclient")
    Call<AuthResponse> authClient(@Path("version") String version,
                                  @Body AuthRequest authRequest);

    /**
     * POST with no body, so only the version path and the AuthToken header are sent.
     */
    @POST("kvorumcrm/v{version}/logoff")
    Call<LogOutResponse> logOut(@Path("version") String version,
                                @Header("AuthToken") String token);

    /**
     * search goes into the query string after Retrofit's URL encoding, e.g. search "main st"
     * becomes ?search=main%20st.
     */
    @SuppressWarnings("unused")
    @GET("kvorumcrm/v{version}/address")
    Call<SearchResponse> getAddressList(@Path("version") String version,
                                        @Query("search") String search,
                                        @Header("AuthToken") String token);

    @GET("kvorumcrm/v{version}/getflats")
    Call<HomeResponse> getHome(@Path("version") String version,
                               @Query("housekdnum") String houseKadasterNum,
                               @Header("AuthToken") String token);

    /**
     * The whole list is converted into one request body, so many contacts are saved in a single
     * call.
     */
    @POST("kvorumcrm/v{version}/savecontacts")
    Call<SaveContactsResponse> saveContact(@Path("version") String version,
                                           @Body List<SaveContactsRequest> saveContactList,
                                           @Header("AuthToken") String token);

    @POST("kvorumcrm/v{version}/surveysave")
    Call<SaveEventsResponse> saveEvents(@Path("version") String version,
                                        @Body List<SaveEventsRequest> saveEventsRequests,
                                        @Header("AuthToken") String token);


}
