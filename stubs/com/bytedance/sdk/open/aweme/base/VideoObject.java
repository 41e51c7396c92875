// Stand-in for the Douyin open SDK's video media (outside code no registry serves): video content URIs or paths.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject implements MediaObject {
    public ArrayList<String> mVideoPaths;
}
