// Stand-in for the hot-fix runtime's redirect interface (outside code no registry serves).
// A patch sets an implementation on a class's static changeQuickRedirect field; PatchProxy asks it first.
package com.base.autopathbase;

public interface ChangeQuickRedirect {
    /** Whether this redirect replaces the method with that id. */
    boolean isSupport(String methodName, String paramsClassTypes, Object[] paramsArray, Object current);

    /** Runs the replacement and returns its result. */
    Object accessDispatch(String methodName, Object[] paramsArray, Object current);
}
