// Stand-in for the path router (outside code no registry serves): a route path with the arguments to hand to its
// target.
package com.base.router.facade;

import android.os.Bundle;
import android.os.Parcelable;

import com.base.router.launcher.Router;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        extras.putParcelable(key, value);
        return this;
    }

    public Object navigation() {
        return Router.getInstance().navigation(this);
    }
}
