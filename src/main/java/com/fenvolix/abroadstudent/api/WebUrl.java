package com.fenvolix.abroadstudent.api;

import com.fenvolix.common.api.ApiService;

/**
 * Addresses of the server's web pages, on the same server as the API (ApiService.HOST). A %s is
 * filled in with String.format in the order the comments give.
 */
public class WebUrl {

    /**
     * Share link of a post: %s is the post id (dId).
     */
    public static final String DYNAMICDETAILS = ApiService.HOST + "DynamicDetails.html?id=%s";
    /**
     * Share link of a service: %s is the service id.
     */
    public static final String SERVICEDETAILS = ApiService.HOST + "ServiceDetails.html?id=%s";
    /**
     * Contract signing page: the contract id, then the order id.
     */
    public static final String USERSIGNCONTRACT = ApiService.HOST + "UserSignContract.html?id=%s&orderId=%s";
    /**
     * Credit card payment page: %s is the order id.
     */
    public static final String PAYEUR = ApiService.HOST + "PayEur.html?orderId=%s";
    /**
     * Purchase notice.
     */
    public static final String SHOP = ApiService.HOST + "Shop.html";
    /**
     * Withdrawal notice.
     */
    public static final String TIXAN = ApiService.HOST + "Tixan.html";
    /**
     * Points notice.
     */
    public static final String JFSM = ApiService.HOST + "Jfsm.html";
    /**
     * HOST is joined with no separator, so it has to end with "/". These four pages take no
     * argument and need no String.format.
     */
    public static final String LEGAL_WARNING = ApiService.HOST + "LegalWarning.html";
    public static final String PRIVACY_POLICY = ApiService.HOST + "PrivacyPolicy.html";
    public static final String COOKIES_POLICY = ApiService.HOST + "CookiesPolicy.html";
    public static final String DATA_PROTECCTION = ApiService.HOST + "DataProtection.html";
}
