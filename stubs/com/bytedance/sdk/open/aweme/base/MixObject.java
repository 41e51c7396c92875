// Stand-in for the Douyin open SDK's mixed image and video media (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class MixObject implements MediaObject {
    public ArrayList<String> mMediaPaths;
    public boolean isImageAlbum;
}
