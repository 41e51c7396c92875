/*
 * Carries the signed-in user's access key and login type. It parcels into fragment arguments, and
 * b stores it as JSON.
 */
package com.calvalio.base.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The signed-in user: the access key the SDK's servers take and the way the user signed in. */
public class UserInfoModel implements Parcelable {
    public String access_key;
    public String login_type;

    public UserInfoModel() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, access_key and then login_type. A
     * new field must go in at the same place in both methods.
     */
    protected UserInfoModel(Parcel in) {
        access_key = in.readString();
        login_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access_key);
        dest.writeString(login_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel in) {
            return new UserInfoModel(in);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };
}
