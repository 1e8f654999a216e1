/*
 * Gson target for the panel's device record. Gson fills the fields by reflection from a JSON
 * object whose data member holds device_key and expiry_date.
 */
package com.shadeed.iboplayerpro.models;

public final class IboOldUserInfoModel {

    Data data;

    public Data getData() {
        return data;
    }

    public static final class Data {
        int device_key;
        String expiry_date;

        public int getDevice_key() {
            return device_key;
        }

        public String getExpiry_date() {
            return expiry_date;
        }
    }
}
