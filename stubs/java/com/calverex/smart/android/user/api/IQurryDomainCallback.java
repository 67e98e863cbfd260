/*
 * Stand-in for the device-cloud SDK: answer of the business-domain query (a JSON object of domain names).
 */
package com.calverex.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String domainJson);
    void onError(String code, String error);
}
