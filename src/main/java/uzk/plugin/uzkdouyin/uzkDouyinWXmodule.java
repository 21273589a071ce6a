/*
 * Exposes login and share to JavaScript pages and starts the matching Douyin SDK requests. login
 * sends an authorization request at once. share only records its options in static fields and
 * opens a media picker, and onActivityResult later builds the share request from the picked files
 * and those fields. Both methods store their JavaScript callback in a static field that
 * DouYinEntryActivity reads when the SDK returns, so a newer call replaces the callback of an
 * earlier one. Because this state is static, a second share call made before the picker returns
 * overwrites the type, tags, state and mini-app info of the first.
 */
package uzk.plugin.uzkdouyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.MicroAppInfo;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.engine.impl.PicassoEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import java.util.ArrayList;
import java.util.List;

public class uzkDouyinWXmodule extends WXModule {

    /**
     * Static so DouYinEntryActivity can reach them without a module instance; each holds only the
     * latest caller's callback.
     */
    static JSCallback onRegisterClientCallBack;
    static JSCallback shareCallBack;
    /**
     * Share options saved by share() and read in onActivityResult after the picker returns;
     * share() overwrites all four on every call.
     */
    static String  is_state = "";
    static String share_type  = "";
    static JSONArray is_tag = new JSONArray();
    static JSONObject is_microAppInfo = new JSONObject();
    @UniJSMethod(uiThread = true)
    public void login(JSONObject options, final UniJSCallback callback) {
        //这里是jscallback的回调
        onRegisterClientCallBack = callback;
        String scope = options.getString("scope");
        String state = options.getString("state");
        // Only a missing scope is rejected; state may be absent and then goes into the request as
        // null.
        if(scope == null){
            JSONObject json = new JSONObject();
            json.put("staus",false);
            json.put("msg","scope参数不能为空");
            onRegisterClientCallBack.invokeAndKeepAlive(json);
            return;
        }
        //获取api
        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory
                .create((Activity)this.mWXSDKInstance.getContext());

        Authorization.Request request = new Authorization.Request();
        request.scope = scope;
        request.state = state;
        //授权结果回调到 DouYinEntryActivity
        request.callerLocalEntry = "uzk.plugin.uzkdouyin.DouYinEntryActivity";
        //发起授权请求，建议该方法在主线程中执行
        douyinOpenApi.authorize(request);
    }

    @UniJSMethod(uiThread = true)
    public void share(JSONObject options, final UniJSCallback callBack) {
        //设置分享回调后方法
        shareCallBack = callBack;
        String type = options.getString("type");
        String state = options.getString("state");
        JSONArray do_tag = options.getJSONArray("tags");
        JSONObject do_microAppInfo = options.getJSONObject("microAppInfo");
        is_microAppInfo = do_microAppInfo;
        is_tag = do_tag;
        is_state = state;
        // Anything other than the exact string "image" opens the video picker, so "video" and
        // "gif" both lead to a video share; a missing type means image.
        if(type == null){
            share_type = "image";
        }else{
            share_type = type;
        }
        Activity currentActivity = (Activity)this.mWXSDKInstance.getContext();

        Log.i("ContentValues", "hkeda: "+new CaptureStrategy(true, "PhotoPicker"));
        if(share_type.equals("image")){
            // The picker allows up to 9 items of one media type, and its result comes back through
            // onActivityResult with REQUEST_CODE_CHOOSE.
            Matisse.from(currentActivity)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(9)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }else {
            Matisse.from(currentActivity)
                    .choose(MimeType.ofVideo())
                    .showSingleMediaType(true)
                    .countable(true)
                    .maxSelectable(9)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .imageEngine(new PicassoEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }

    }

    /**
     * Request code that share() launches the media picker with.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    //选择媒体后的结果，生成分享请求
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("ContentValues", "onActivityResult: "+requestCode);
        // Collects the picked URIs as strings, in the order the picker returns them.
        ArrayList<String> muri = new ArrayList<String>();
        Activity curr = (Activity)this.mWXSDKInstance.getContext();
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a different request code does nothing here, so shareCallBack is
        // not invoked in that case.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            List<Uri> selected = Matisse.obtainResult(data);
            for (int i=0;i<selected.size();i++){
                muri.add(i,selected.get(i).toString());
            }
            Log.i("ContentValues", "muri: "+muri);
            //分享之前先获取api对象
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(curr);
            //每次分享之前都判断是否支持多媒体分享
            boolean isShareSupportFileProvider = douYinOpenApi.isShareSupportFileProvider();
            // Sharing needs the installed Douyin to accept FileProvider URIs and Android API level
            // 24 or higher; otherwise the JavaScript callback gets a failure telling the user to
            // update the app.
            if(isShareSupportFileProvider && Build.VERSION.SDK_INT >= 24){
                Share.Request request = new Share.Request();
                MediaContent mediaContent = new MediaContent();
                MicroAppInfo mMicroAppinfo = new MicroAppInfo();

                //小程序信息由调用方传入
                if (is_microAppInfo != null ) {
                    mMicroAppinfo.setAppId(is_microAppInfo.getString("appid"));
                    mMicroAppinfo.setAppTitle(is_microAppInfo.getString("title"));
                    mMicroAppinfo.setAppUrl(is_microAppInfo.getString("url"));
                    mMicroAppinfo.setDescription(is_microAppInfo.getString("desc"));
                    request.mMicroAppInfo = mMicroAppinfo;
                }
                request.mState = is_state;

                ArrayList<String> tags = new ArrayList<>();
                // Tags keep the caller's order; when tags were omitted, no hashtag list is set.
                if(is_tag != null){
                    for(int j=0; j < is_tag.size(); j++){
                        tags.add(j,is_tag.getString(j));
                    }
                    request.mHashTagList = tags;
                }

                // The same share_type that chose the picker decides here whether the URIs are sent
                // as image paths or video paths.
                if(share_type.equals("image")){
                    ImageObject imageObject = new ImageObject();
                    imageObject.mImagePaths = muri;
                    mediaContent.mMediaObject = imageObject;
                    request.mMediaContent = mediaContent;
                }else {
                    VideoObject videoObject = new VideoObject();
                    videoObject.mVideoPaths = muri;
                    mediaContent.mMediaObject = videoObject;
                    request.mMediaContent = mediaContent;
                }
                // Uses the same return entry as login, so the share result also arrives in
                // DouYinEntryActivity.onResp.
                request.callerLocalEntry = "uzk.plugin.uzkdouyin.DouYinEntryActivity";
                douYinOpenApi.share(request);
            }else {
                        //不支持时回调提示升级抖音
                            JSONObject json = new JSONObject();
                            json.put("staus",false);
                            json.put("msg","请将抖音app升级到最新版本重试");
                            shareCallBack.invokeAndKeepAlive(json);
            }

            Log.i("ContentValues", "onActivityResult: "+selected);
        }
    }
}
