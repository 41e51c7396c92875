/*
 * Base for the SDK's dialog pages. onCreate drops the title and lets the router inject the routed
 * fields. onCreateView calls getRootView and then initFragmentView, in that order. The dialog's
 * key listener turns the back key into onKeyBackEvent, which subclasses may override.
 */
package com.calvalio.floatball;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.router.launcher.Router;

/**
 * A dialog page opened through the router: its routed arguments are injected on create, its view is the one
 * getRootView builds, set up by initFragmentView, and the back key goes to onKeyBackEvent.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set by onCreateView just before initFragmentView runs, so views may be looked up only from
     * there on.
     */
    public View rootView;
    // Whether the floating ball stays attached while this page shows.
    protected boolean needAttchBall;

    public abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initFragmentView();

    public void setNeedAttchBall(boolean needAttchBall) {
        this.needAttchBall = needAttchBall;
    }

    /** Back closes the page unless a page says otherwise. */
    public void onKeyBackEvent() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Injects before any view is built, so initFragmentView already sees the routed fields.
        Router.getInstance().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            // Any other key falls through to the dialog's default handling.
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            // Both the press and the release are consumed, so the dialog's own cancel never runs,
            // and the page acts once, on release.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onKeyBackEvent();
            }
            return true;
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = getRootView(inflater, container, savedInstanceState);
        initFragmentView();
        return rootView;
    }
}
