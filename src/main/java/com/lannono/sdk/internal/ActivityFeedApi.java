package com.lannono.sdk.internal;

import a4.f_2;
import a4.i_2;
import a4.t_2;

import com.lannono.sdk.activityfeed.data.model.ActivityResponse;

import e3.p_2;

public interface ActivityFeedApi {
    /**
     * The subscriber id is a header; count and the two dates are passed as limit, before_date and
     * after_date.
     */
    @f_2("mo/v1/activity")
    p_2<CollectionMode<ActivityResponse>> fetchActivity(
            @i_2("X-Callsign-SubscriberId") String subscriberId,
            @t_2("limit") Integer count,
            @t_2("before_date") Long beforeDate,
            @t_2("after_date") Long afterDate);
}
