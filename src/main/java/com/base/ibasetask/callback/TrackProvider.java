package com.base.ibasetask.callback;

/** The SDK's tracking handed to a task provider at init. */
public interface TrackProvider {
}
