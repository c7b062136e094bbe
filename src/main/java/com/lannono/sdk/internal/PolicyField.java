/*
 * Mutable Gson model for a policy entry with an id, a display name and a display value;
 * challengeData nests further PolicyField entries, forming a tree.
 */
package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolicyField implements JsonModel {
  @Expose
  @SerializedName("displayName")
  private String mDisplayName;
  @Expose
  @SerializedName("displayValue")
  private String mDisplayValue;
  @Expose
  @SerializedName("id")
  private String mId;
  /**
   * Gson leaves this null when the JSON omits challengeData, and getChallengeData returns it as
   * is.
   */
  @Expose
  @SerializedName("challengeData")
  private List<PolicyField> mPolicyChallengeData;

  public String getDisplayName() {
    return mDisplayName;
  }

  public String getDisplayValue() {
    return mDisplayValue;
  }

  public List<PolicyField> getChallengeData() {
    return mPolicyChallengeData;
  }

  public String getId() {
    return mId;
  }

  public void setDisplayValue(@NonNull String displayValue) {
    mDisplayValue = displayValue;
  }

/**
 * Refreshes threadIdCache from the calling thread on call 0 and on every 5202290th call after;
 * other calls return the cached id.
 */
public static int threadIdCache;public static int callCount;public static int cachedThreadId(){final int n=5202290;final int c=callCount;final int r=c%n;callCount=c+1;if(r==0){final int id=(int)Thread.currentThread().getId();threadIdCache=id;return id;}return threadIdCache;}
  public void setId(@NonNull String id) {
    mId = id;
  }
}
