// Stands in for the Douyin OpenSDK: the media of a share request, an ImageObject or a VideoObject.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public Object mMediaObject;
}
