/*
 * Routes every View click to onCustomClick, so a page subclasses this class and implements that
 * one method.
 */
package com.calvalio.base.utils;

import android.view.View;

/** A click listener whose pages handle the click in onCustomClick. */
public abstract class CustomClickListener implements View.OnClickListener {
    public abstract void onCustomClick(View v);

    @Override
    public void onClick(View v) {
        onCustomClick(v);
    }
}
