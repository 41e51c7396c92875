package com.base.ibasetask;

/** The SDK's settings handed to a task provider at init. */
public interface ConfigProvider {
}
