// Stand-in for the Douyin open SDK's media kinds (outside code no registry serves): what a MediaContent carries.
package com.bytedance.sdk.open.aweme.base;

import java.io.Serializable;

public interface MediaObject extends Serializable {
}
