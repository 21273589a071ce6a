// Stands in for the Douyin OpenSDK: videos to share, by path or content Uri.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
