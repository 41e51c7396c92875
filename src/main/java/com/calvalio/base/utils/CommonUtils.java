/*
 * Keeps the game's Application and tracks its Activities through lifecycle callbacks registered in
 * init. Weak references hold the current and the resumed Activity, so a finished Activity can
 * still be collected. Each resume also hands the Activity to SchemeLaunchManager. Other SDK code
 * reads getApplication for system services and preferences and getCurrentActivity to start pages,
 * so init must run first.
 */
package com.calvalio.base.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.calvalio.pub.utils.SchemeLaunchManager;

import java.lang.ref.WeakReference;

/**
 * The game's Application, handed over by JalnoVel.onApplicationCreated, and the Activities it shows, followed
 * through the Application's lifecycle callbacks; each resumed Activity's launch URI goes to SchemeLaunchManager.
 */
public class CommonUtils {
    /**
     * Null until init runs; b, WebContainerEntrance and AppConfigSupplier all read it.
     */
    private static Application sApplication;
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);
    private static WeakReference<Activity> sResumedActivity = new WeakReference<>(null);

    /**
     * A single shared instance, so init can unregister it from an earlier Application before
     * registering it with a new one.
     */
    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sCurrentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sCurrentActivity = new WeakReference<>(activity);
            sResumedActivity = new WeakReference<>(activity);
            // Runs at every resume, including a return to an Activity that resumed before.
            SchemeLaunchManager.getInstance().handleActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Only the same Activity clears the field, so a late pause of an older Activity cannot
            // wipe a newer one that has already resumed.
            if (sResumedActivity.get() == activity) {
                sResumedActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying an Activity that is not current leaves the field alone: if A starts B and
            // A is then destroyed, current stays B.
            if (sCurrentActivity.get() == activity) {
                sCurrentActivity = new WeakReference<>(null);
            }
        }
    };

    /**
     * Synchronized, and a repeat call is ignored: null or the same Application again changes
     * nothing.
     */
    public static synchronized void init(Application application) {
        if (application == null || application == sApplication) {
            return;
        }
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Application getApplication() {
        return sApplication;
    }

    /** The Activity most recently created, started or resumed and not yet destroyed. */
    public static Activity getCurrentActivity() {
        return sCurrentActivity.get();
    }

    /** The Activity in the resumed state, or null. */
    public static Activity getResumedActivity() {
        return sResumedActivity.get();
    }
}
