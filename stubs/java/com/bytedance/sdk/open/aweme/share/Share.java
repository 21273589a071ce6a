// Stands in for the Douyin OpenSDK: a share request and the Douyin app's answer to it.
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

public class Share {
    public static final int TYPE = 4;

    public static class Request extends BaseReq {
        public MicroAppInfo mMicroAppInfo;
        public String mState;
        public ArrayList<String> mHashTagList;
        public MediaContent mMediaContent;
    }

    public static class Response extends BaseResp {
        public String state;
        public int subErrorCode;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}
