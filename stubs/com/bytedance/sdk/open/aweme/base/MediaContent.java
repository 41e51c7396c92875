// Stand-in for the Douyin open SDK's media holder (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base;

import java.io.Serializable;

public class MediaContent implements Serializable {
    public MediaObject mMediaObject;
}
