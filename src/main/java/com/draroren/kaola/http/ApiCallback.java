/*
 * Receives request outcomes, tagged with the endpoint index used as apiId.
 */
package com.draroren.kaola.http;

public interface ApiCallback {
    void onSuccess(int apiId, Object result);
    void onFailure(int apiId, int status);
}
