/*
 * Plain mutable holder with public fields for one row's value, status and expiry.
 */
package com.netease.htprotect.identity;

/** The first row of the id provider's answer. */
public class CursorRow {

    public String value;

    public int status;

    public long expiresAt;
}
