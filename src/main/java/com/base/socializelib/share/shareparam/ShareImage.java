/*
 * Each constructor sets one source. isNetImage holds only while no local file is set and a URL
 * exists, so once setLocalFile runs the image counts as local. An image built with a null URL is
 * neither net nor local.
 */
package com.base.socializelib.share.shareparam;

import java.io.File;
import java.io.Serializable;

/** An image on the net or in a local file; a downloaded net image becomes local through setLocalFile. */
public class ShareImage implements Serializable {
    private final String netImageUrl;
    /**
     * Not final, because ImageHelper fills it in after a download. java.io.File is Serializable,
     * so the image still travels in an Intent.
     */
    private File localFile;

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public ShareImage(File localFile) {
        this.netImageUrl = null;
        this.localFile = localFile;
    }

    public boolean isNetImage() {
        return localFile == null && netImageUrl != null;
    }

    public boolean isLocalImage() {
        return localFile != null;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }

    public File getLocalFile() {
        return localFile;
    }

    public String getLocalPath() {
        return localFile == null ? null : localFile.getAbsolutePath();
    }

    public void setLocalFile(File localFile) {
        this.localFile = localFile;
    }
}
