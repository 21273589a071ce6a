/*
 * Runs when the uni-app host application is created and prepares the Douyin open SDK before any
 * module call builds an API object from it. It reads the client key from the app's manifest
 * meta-data, keeps the application, its context and the key in static fields, and initializes the
 * SDK with a config built from that key.
 */
package uzk.plugin.uzkdouyin;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;

import io.dcloud.feature.uniapp.UniAppHookProxy;

public class uzkDouyinAppProxy implements UniAppHookProxy {

    static Application mApp;
    static Context mCtx;
    static String appkey ;
    @Override
    public void onCreate(Application app) {
        Log.i("ContentValues", "onCreate: hkeda");
        mApp = app;
        mCtx = mApp.getApplicationContext();
        try {
            ApplicationInfo appInfo = mCtx.getPackageManager().getApplicationInfo(mCtx.getPackageName(),
                    PackageManager.GET_META_DATA);
            // The key comes from the meta-data entry uzkdouyin_Client_Key; if the app has no
            // meta-data, the resulting exception is caught below and the SDK stays uninitialized.
            String value = appInfo.metaData.getString("uzkdouyin_Client_Key");
            appkey = value;
            Log.i("ContentValues", "uzkdouyin_Client_Key: "+value);
            DouYinOpenConfig douYinOpenConfig = new DouYinOpenConfig(appkey);
            DouYinOpenApiFactory.init(douYinOpenConfig);
        } catch (Exception e) {
            Log.i("ContentValues", "onCreate: hkeda"+e);
        }
    }

    @Override
    public void onSubProcessCreate(Application app) {

    }
}
