// Stand-in for the Douyin open SDK's post visibility (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity.permission;

public enum PrivateStatus {
    Public, Private, Friends
}
