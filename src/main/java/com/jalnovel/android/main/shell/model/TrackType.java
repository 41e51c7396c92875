package com.jalnovel.android.main.shell.model;

/** The kind of a tracked event, handed through trackEvent and trackLogEvent to the real SDK. */
public enum TrackType {
}
