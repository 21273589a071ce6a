// Stands in for the Douyin OpenSDK: the micro-app that a share links to.
package com.bytedance.sdk.open.aweme.base;

import android.content.Intent;

public class MicroAppInfo {
    private String appId;
    private String appTitle;
    private String appUrl;
    private String description;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void writeTo(Intent intent) {
        intent.putExtra("micro_app_id", appId)
                .putExtra("micro_app_title", appTitle)
                .putExtra("micro_app_url", appUrl)
                .putExtra("micro_app_desc", description);
    }
}
