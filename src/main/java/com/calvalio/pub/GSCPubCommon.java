package com.calvalio.pub;

/** Common switches of the SDK. */
public class GSCPubCommon {
    /** Never a debug build here: checks that skip debug builds (SignatureVerifier) always run. */
    public static final boolean isDebug = false;
}
