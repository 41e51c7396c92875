package com.base.commonlib.device;

/** How DeviceUtil reads a value. */
public enum ValueType {
    /** Read now, from the system. */
    REAL_TIME
}
