/*
 * Holds a title and a content text, both final. Subclasses add the kind-specific parts, and
 * BaseShareHandler.share picks its method by the subclass.
 */
package com.base.socializelib.share.shareparam;

import java.io.Serializable;

/** What is shared; Serializable so that it can travel in an Intent. */
public class BaseShareParam implements Serializable {
    private final String title;
    private final String content;

    public BaseShareParam(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
