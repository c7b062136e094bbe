/*
 * Declares the Retrofit call that reads one subscriber's activity feed as an RxJava Single, with
 * paging bounds sent as query values.
 */
package com.lannono.sdk.internal;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import com.lannono.sdk.activityfeed.data.model.ActivityResponse;

import io.reactivex.Single;

public interface ActivityFeedApi {
    @GET("mo/v1/activity")
    Single<CollectionMode<ActivityResponse>> fetchActivity(
            @Header("X-Callsign-SubscriberId") String subscriberId,
            @Query("limit") Integer count,
            @Query("before_date") Long beforeDate,
            @Query("after_date") Long afterDate);
}
