// Stand-in for the Douyin open SDK's post settings (outside code no registry serves): title, stickers, place,
// privacy, download, effect and the daily background.
package com.bytedance.sdk.open.aweme.base;

import com.bytedance.sdk.open.aweme.base.openentity.EffectObject;
import com.bytedance.sdk.open.aweme.base.openentity.permission.DownloadType;
import com.bytedance.sdk.open.aweme.base.openentity.permission.PrivateStatus;

import java.io.Serializable;

public class ShareParam implements Serializable {
    public TitleObject titleObject;
    public StickersObject stickersObject;
    public String poiId;
    public PrivateStatus privateStatus;
    public DownloadType downloadType;
    public EffectObject effectObject;
    public String shareDailyH5Path;
    public int shareDailyBGBaseColor;
    public String shareDailyBGUrl;
}
