/*
 * Takes the result that the Douyin open SDK hands back after a share or an authorization and
 * forwards it to JavaScript. onCreate passes the incoming intent to the SDK with this object as
 * handler, and the SDK reports back through onResp. onResp builds a JSON object and invokes one of
 * the static callbacks that uzkDouyinWXmodule stored during login or share. The activity finishes
 * itself after dispatching, so it acts only as a pass-through screen.
 */
package uzk.plugin.uzkdouyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is made for each launch, and passing this as the handler routes the SDK
        // callbacks to onReq, onErrorIntent or onResp below.
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(this.getIntent(),this);
        finish();
    }
    @Override
    public void onReq(BaseReq baseReq) {
        //请求回调
    }
    @Override
    public void onErrorIntent(Intent intent) {
        //错误回调
    }

    @Override
    public void onResp(BaseResp resp) {
        // Type 4 is handled as a share result and type 2 as an authorization result, matching the
        // casts below; any other type is ignored and nothing reaches JavaScript.
        if(resp.getType() == 4){
            //分享回调
            Share.Response response = (Share.Response) resp;
            Log.i("ContentValues", "onResp: "+response.errorCode+"msg:"+response.errorMsg);
            JSONObject json = new JSONObject();
            json.put("staus",resp.isSuccess());
            json.put("errorCode",resp.errorCode);
            json.put("errorMsg",resp.errorMsg);
            json.put("state",response.state);
            json.put("subErrorCode",response.subErrorCode);
            // shareCallBack is the callback stored by uzkDouyinWXmodule.share, and
            // invokeAndKeepAlive keeps it usable for later results.
            uzkDouyinWXmodule.shareCallBack.invokeAndKeepAlive(json);
            finish();
        }else if(resp.getType() == 2){
            //授权回调
            Authorization.Response response = (Authorization.Response) resp;
            // Success sends the auth_code and failure sends errorMsg instead; both go to the
            // callback stored by login.
            if(resp.isSuccess()){
                JSONObject json = new JSONObject();
                json.put("staus",resp.isSuccess());
                json.put("auth_code",response.authCode);
                json.put("errorCode",resp.errorCode);
                json.put("state",response.state);
                uzkDouyinWXmodule.onRegisterClientCallBack.invokeAndKeepAlive(json);
                finish();
            }else {
                JSONObject json = new JSONObject();
                json.put("staus",resp.isSuccess());
                json.put("errorCode",resp.errorCode);
                json.put("errorMsg",resp.errorMsg);
                json.put("state",response.state);
                uzkDouyinWXmodule.onRegisterClientCallBack.invokeAndKeepAlive(json);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        setVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the activity from lingering in the back stack once another
        // screen covers it.
        finish();
    }
}
