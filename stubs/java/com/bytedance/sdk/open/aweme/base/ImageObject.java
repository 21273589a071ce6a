// Stands in for the Douyin OpenSDK: images to share, by path or content Uri.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
