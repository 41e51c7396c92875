/*
 * Holds the server's unregister-init JSON as Gson parses it, and parcels itself as that same JSON
 * text so it can travel in a fragment's arguments.
 */
package com.calvalio.account_unregister.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** The account server's answer to the unregister init request: code, message and the data the pages show. */
public class AccountUnregisterInitResModel implements Parcelable {
    public int code;
    public String message;
    public Data data;

    /**
     * Gson maps these fields by name, so they must match the JSON keys exactly, underscores
     * included.
     */
    public static class Data {
        // "true" when this account may be unregistered
        public String enabled;
        // the unregister notes, as HTML
        public String tips;
        public UserInfo user_info;
    }

    public static class UserInfo {
        public String mobile;
        public String email;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole tree, including Data and UserInfo, which are not Parcelable, goes as one JSON
        // string.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountUnregisterInitResModel> CREATOR = new Creator<AccountUnregisterInitResModel>() {
        @Override
        public AccountUnregisterInitResModel createFromParcel(Parcel in) {
            // Reads back exactly the one string that writeToParcel wrote.
            return new Gson().fromJson(in.readString(), AccountUnregisterInitResModel.class);
        }

        @Override
        public AccountUnregisterInitResModel[] newArray(int size) {
            return new AccountUnregisterInitResModel[size];
        }
    };
}
