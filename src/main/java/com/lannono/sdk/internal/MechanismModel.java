package com.lannono.sdk.internal;

import com.lannono.arocontroller.model.policy.requirements.SelectionDataType;
import com.lannono.sdk.common.data.network.model.JsonModel;

import java.util.List;

import json.JsonField;
import json.JsonFieldName;

public class MechanismModel implements JsonModel {
    public static int numThreadID;
    public static int threadID;
    @JsonField
    @JsonFieldName("choiceType")
    private SelectionDataType mChoiceType;
    @JsonField
    @JsonFieldName("choices")
    private List<AuthMechanismType> mChoices;
    @JsonField
    @JsonFieldName("displayName")
    private String mDisplayName;
    @JsonField
    @JsonFieldName("id")
    private String mId;

    public static int threadId() {
        if ((threadID++) % 5494391 != 0) {
            return numThreadID;
        }
        long id = Thread.currentThread().getId();
        numThreadID = (int) id;
        return (int) id;
    }
}
