// Stand-in for the Douyin open SDK's sticker list (outside code no registry serves).
package com.bytedance.sdk.open.aweme.base;

import com.bytedance.sdk.open.aweme.base.openentity.Sticker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StickersObject implements Serializable {
    public final List<Sticker> stickers = new ArrayList<>();

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
    }
}
