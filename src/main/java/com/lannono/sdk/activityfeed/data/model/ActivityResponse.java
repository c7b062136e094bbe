/*
 * Wraps the activities array of a feed JSON response as a list of ActivityItem, set in the
 * constructor and returned as is.
 */
package com.lannono.sdk.activityfeed.data.model;

import com.lannono.sdk.activityfeed.ActivityItem;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ActivityResponse implements JsonModel {

    @SerializedName("activities")
    private final List<ActivityItem> mActivityItems;

    public ActivityResponse(List<ActivityItem> activityItems) {

        mActivityItems = activityItems;
    }

    public List<ActivityItem> getActivities() {

        return mActivityItems;
    }
}
