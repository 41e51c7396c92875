/*
 * Renaming a constant changes the taskType strings that callbacks receive.
 */
package com.base.ibasetask;

/** The task a provider reports on; its name() is the type passed to TaskCallback. */
public enum TaskType {
    INIT,
    CONVERSION_PAY
}
