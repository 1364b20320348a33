/*
 * An envelope whose data is a list, used for both category and search replies.
 */
package com.selvoto.gecart.models.response;

import java.util.List;

public class ListResponseModel<T> extends APIBaseResponseModel {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
