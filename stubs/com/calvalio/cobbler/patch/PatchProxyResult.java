// Stand-in for the hot-fix runtime's proxy result (outside code no registry serves).
package com.calvalio.cobbler.patch;

public class PatchProxyResult {
    /** True when a redirect ran in place of the method; result then holds what it returned. */
    public boolean isSupported;
    public Object result;
}
