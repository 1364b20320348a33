/*
 * The body of the sign-in POST; Gson sends the two fields under the keys phone_number and
 * access_code.
 */
package com.selvoto.gecart.models.request;

import com.google.gson.annotations.SerializedName;

public class AuthRequestModel {

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("access_code")
    private String accessCode;

    public AuthRequestModel(String phoneNumber, String accessCode) {
        this.phoneNumber = phoneNumber;
        this.accessCode = accessCode;
    }
}
