// Stand-in for the hot-fix runtime's dispatcher (outside code no registry serves): with no redirect set, or one that
// does not support the method, the result is not supported and the method runs its own body; otherwise the
// redirect's dispatched result is returned.
package com.calvalio.cobbler.patch;

import com.base.autopathbase.ChangeQuickRedirect;

public class PatchProxy {
    public static PatchProxyResult proxy(Object[] paramsArray, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber, Class[] paramsClassTypes,
                                         Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        if (redirect == null) {
            return result;
        }
        String methodName = String.valueOf(methodNumber);
        StringBuilder types = new StringBuilder();
        for (Class type : paramsClassTypes) {
            types.append(type.getName()).append(',');
        }
        Object target = isStatic ? null : current;
        if (redirect.isSupport(methodName, types.toString(), paramsArray, target)) {
            result.isSupported = true;
            result.result = redirect.accessDispatch(methodName, paramsArray, target);
        }
        return result;
    }
}
