// Stand-in for the TapTap SDK (outside code no registry serves; sign-in, update and ad reporting of another company).
// Told when the player cancels the update flow.
package com.taptap.sdk.update;

public interface TapTapUpdateCallback {
    void onCancel();
}
