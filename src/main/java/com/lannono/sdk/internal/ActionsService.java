package com.lannono.sdk.internal;

import a4.a_2;
import a4.p_2;

import okhttp3.ResponseBody;

public interface ActionsService {
    /**
     * The response arrives as a raw ResponseBody, left unparsed for the caller.
     */
    @p_2("mo/v1/actions")
    @RequestCode(code = 8005)
    e3.p_2<ResponseBody> performActions(@a_2 ActionRequest actionRequestCreate);
}
