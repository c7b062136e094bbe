package com.lannono.sdk.internal;

import androidx.annotation.NonNull;

import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import y2.a_2;
import y2.c_2;

public class PolicyField implements JsonModel {
  @a_2
  @c_2("displayName")
  private String mDisplayName;
  @a_2
  @c_2("displayValue")
  private String mDisplayValue;
  @a_2
  @c_2("id")
  private String mId;
  @a_2
  @c_2("challengeData")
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

public static int threadIdCache;public static int callCount;public static int cachedThreadId(){final int n=5202290;final int c=callCount;final int r=c%n;callCount=c+1;if(r==0){final int id=(int)Thread.currentThread().getId();threadIdCache=id;return id;}return threadIdCache;}
  public void setId(@NonNull String id) {
    mId = id;
  }
}
