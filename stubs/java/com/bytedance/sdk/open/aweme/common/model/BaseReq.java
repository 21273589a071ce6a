// Stands in for the Douyin OpenSDK: a request to the Douyin app; callerLocalEntry names the activity it answers.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    public String callerLocalEntry;
}
