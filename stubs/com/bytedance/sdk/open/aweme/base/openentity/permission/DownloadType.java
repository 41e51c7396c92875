// Stand-in for the Douyin open SDK's download permission (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base.openentity.permission;

public enum DownloadType {
    AllowDownload, DenyDownload
}
