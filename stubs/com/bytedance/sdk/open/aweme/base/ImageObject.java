// Stand-in for the Douyin open SDK's image media (outside code no registry serves): image content URIs or paths.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject implements MediaObject {
    public ArrayList<String> mImagePaths;
}
