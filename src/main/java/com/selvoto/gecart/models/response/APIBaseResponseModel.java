/*
 * The common reply envelope: a success flag and the server's message, both read by
 * CustomRetrofitCallback.
 */
package com.selvoto.gecart.models.response;

public class APIBaseResponseModel {

    private boolean success;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
