/*
 * The sign-in reply. Inside the envelope, data carries the token, customer, shop and cart.
 * LoginActivityTest shows that these are stored only after the terms alert is accepted.
 */
package com.selvoto.gecart.models.response;

import com.selvoto.gecart.models.db.Cart;
import com.selvoto.gecart.models.db.Customer;
import com.selvoto.gecart.models.db.Shop;

public class AuthResponseModel extends APIBaseResponseModel {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String token;

        private Customer customer;

        private Shop shop;

        private Cart cart;

        public String getToken() {
            return token;
        }

        public Customer getCustomer() {
            return customer;
        }

        public Shop getShop() {
            return shop;
        }

        public Cart getCart() {
            return cart;
        }
    }
}
