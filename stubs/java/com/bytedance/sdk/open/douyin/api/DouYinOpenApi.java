// Stands in for the Douyin OpenSDK: requests go as Intents to the Douyin app; its answer comes back
// in the extras of the Intent that starts the caller's entry activity. Installed means shareable.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;

public class DouYinOpenApi {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";
    private final Activity activity;
    private final String clientKey;

    public DouYinOpenApi(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    public void authorize(Authorization.Request request) {
        activity.startActivity(toDouyin(request).putExtra("scope", request.scope).putExtra("state", request.state));
    }

    public void share(Share.Request request) {
        Intent intent = toDouyin(request).putExtra("state", request.mState)
                .putStringArrayListExtra("hashtags", request.mHashTagList);
        Object media = request.mMediaContent.mMediaObject;
        if (media instanceof ImageObject) {
            intent.putExtra("media_kind", "image").putStringArrayListExtra("media_paths", ((ImageObject) media).mImagePaths);
        } else {
            intent.putExtra("media_kind", "video").putStringArrayListExtra("media_paths", ((VideoObject) media).mVideoPaths);
        }
        if (request.mMicroAppInfo != null) {
            request.mMicroAppInfo.writeTo(intent);
        }
        activity.startActivity(intent);
    }

    /**
     * This stub treats Douyin being installed as support for FileProvider sharing, whereas the
     * OpenSDK also checks that the installed Douyin version is recent enough.
     */
    public boolean isShareSupportFileProvider() {
        try {
            activity.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        Bundle extras = intent == null ? null : intent.getExtras();
        int type = extras == null ? 0 : extras.getInt("type");
        BaseResp resp;
        if (type == Authorization.TYPE) {
            Authorization.Response response = new Authorization.Response();
            response.authCode = extras.getString("auth_code");
            response.state = extras.getString("state");
            resp = response;
        } else if (type == Share.TYPE) {
            Share.Response response = new Share.Response();
            response.subErrorCode = extras.getInt("sub_error_code");
            response.state = extras.getString("state");
            resp = response;
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        resp.errorCode = extras.getInt("error_code");
        resp.errorMsg = extras.getString("error_msg");
        handler.onResp(resp);
        return true;
    }

    private Intent toDouyin(BaseReq request) {
        return new Intent("com.bytedance.sdk.open.REQUEST").setPackage(DOUYIN_PACKAGE)
                .putExtra("client_key", clientKey)
                .putExtra("caller_package", activity.getPackageName())
                .putExtra("caller_entry", request.callerLocalEntry);
    }
}
