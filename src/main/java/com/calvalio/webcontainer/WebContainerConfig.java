/*
 * Describes how a page opens: its size mode, the close control, the toolbar and the query params.
 * A subclass may override urlExtraParamsObject to carry params other than extraParams.
 */
package com.calvalio.webcontainer;

import java.util.Map;

/** How WebContainerEntrance opens a page. */
public abstract class WebContainerConfig {
    /** The page's size mode; the SDK's own page fills the screen in every mode. */
    public abstract int sizeModel();

    public abstract boolean enableClose();

    public abstract boolean showToolbar();

    public abstract Map<String, String> extraParams();

    /** Whether urlExtraParamsObject() is added to the URL's query. */
    public abstract boolean autoCarryExtraParams();

    /** The params carried in the URL (a Map of names to values): extraParams() unless a page gives others. */
    public Object urlExtraParamsObject() {
        return extraParams();
    }
}
