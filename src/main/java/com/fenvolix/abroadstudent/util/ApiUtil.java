/*
 * Hands out the Api implementation that the shared ApiService provides for Api.class.
 */
package com.fenvolix.abroadstudent.util;

import com.fenvolix.abroadstudent.api.Api;
import com.fenvolix.common.api.ApiService;

public class ApiUtil {
    public static Api getApi() {
        return ApiService.getInstance().getApi(Api.class);
    }

}
