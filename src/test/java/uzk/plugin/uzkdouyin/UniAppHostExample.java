/*
 * Drives the plugin the way its host would, with Robolectric: startApp puts the client key into
 * the app's manifest meta-data and runs the plugin's start hook, openPage binds a module to a live
 * page activity, and callback records each payload the module sends back in received. Call
 * startApp before openPage and the module's methods, so the hook sees this run's key. pick and
 * reply act only on Intents the module has already started, so each must follow the module call it
 * answers. UzkDouyinPluginTest reuses these helpers through a static import.
 */
package uzk.plugin.uzkdouyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;

import io.dcloud.feature.uniapp.bridge.UniJSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: plays the uni-app runtime, the user and the Douyin app around the plugin, and prints
 * what is sent and what the page's callbacks get. Run: mvn -B test -Dtest=UniAppHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UniAppHostExample {
    /**
     * Static, so it outlives a single test and fills in callback order; whoever shares it must
     * clear it first, as UzkDouyinPluginTest does before each test.
     */
    static final List<JSONObject> received = new ArrayList<>();

    /** The runtime: the host app's manifest meta-data, then the plugin's hook at start. */
    static void startApp(String clientKey) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("uzkdouyin_Client_Key", clientKey);
        // Sets the meta-data on the installed package's info in place, so the hook's lookup sees
        // it; a null key drops the whole bundle rather than storing a null value.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = clientKey == null ? null : metaData;
        // The hook runs only after the meta-data is set, so it sees this call's key.
        new uzkDouyinAppProxy().onCreate(app);
    }

    /** The runtime: a page activity with its instance, and the module bound to it. */
    static uzkDouyinWXmodule openPage() {
        uzkDouyinWXmodule module = new uzkDouyinWXmodule();
        // setup() takes the activity through create, start and resume, and its shadow records
        // every activity it starts, which page() reads back.
        module.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        return module;
    }

    static ShadowActivity page(uzkDouyinWXmodule module) {
        // The cast holds only for modules made by openPage, whose instance was built on an
        // Activity.
        return shadowOf((Activity) module.mWXSDKInstance.getContext());
    }

    static UniJSCallback callback(String name) {
        return data -> {
            System.out.println(name + " callback got " + data);
            // Throws ClassCastException if the module sends anything other than a JSONObject.
            received.add((JSONObject) data);
        };
    }

    /** The user picks these Uris; the runtime forwards the picker's result to the module. */
    static Intent pick(uzkDouyinWXmodule module, Uri... uris) {
        // Takes, and so consumes, the picker the module started; it is null, and the next line
        // fails, if none was started since the last take.
        ShadowActivity.IntentForResult picker = page(module).getNextStartedActivityForResult();
        // At least one Uri is needed; the first is the clip's first item and the rest follow in
        // the given order, which is the order Matisse.obtainResult returns them in.
        ClipData clip = ClipData.newRawUri(null, uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        // Answers with the picker's own request code and RESULT_OK, as the runtime would forward
        // the page's result.
        module.onActivityResult(picker.requestCode, Activity.RESULT_OK, data);
        return picker.intent;
    }

    static void installDouyin() {
        // Only the package name matters: DouYinOpenApi.isShareSupportFileProvider looks this
        // package up, so before this call a share sends nothing.
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(douyin);
    }

    /** The Douyin app answers a request through the entry that its callerLocalEntry names. */
    @SuppressWarnings("unchecked")
    static Activity reply(Intent request, int type, int errorCode, String errorMsg, String authCode, int subErrorCode)
            throws ClassNotFoundException {
        // The same extras that DouYinOpenApi.handleIntent reads; state is copied from the request,
        // so the callback sees the state the page sent.
        Intent answer = new Intent().putExtra("type", type).putExtra("error_code", errorCode)
                .putExtra("error_msg", errorMsg).putExtra("state", request.getStringExtra("state"))
                .putExtra("auth_code", authCode).putExtra("sub_error_code", subErrorCode);
        System.out.println("Douyin answers " + answer.getExtras());
        String entry = request.getStringExtra("caller_entry");
        // Builds the activity named by caller_entry with the answer as its starting Intent;
        // create() runs its onCreate, where the answer is read. A name that is not a class fails
        // with ClassNotFoundException.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(entry), answer).create().get();
    }

    @Test
    public void run() throws Exception {
        startApp("example-client-key");
        uzkDouyinWXmodule module = openPage();

        module.login(JSON.parseObject("{\"scope\":\"user_info\",\"state\":\"login-1\"}"), callback("login"));
        Intent authorize = page(module).getNextStartedActivity();
        System.out.println("login sent " + authorize.getExtras());
        // Type 2 is Authorization.TYPE and error code 0 counts as success, so the login callback
        // gets the auth code.
        reply(authorize, 2, 0, null, "example-auth-code", 0);

        module.share(JSON.parseObject("{\"type\":\"image\",\"state\":\"share-1\",\"tags\":[\"travel\"],"
                + "\"microAppInfo\":{\"appid\":\"tt01\",\"title\":\"Trip\",\"url\":\"pages/index\",\"desc\":\"A trip\"}}"),
                callback("share"));
        // Douyin is installed after share is called but before picking, since the picker opens
        // either way and the install is checked only once the Uris come back.
        installDouyin();
        System.out.println("share opened the picker " + pick(module, Uri.parse("content://media/images/1"),
                Uri.parse("content://media/images/2")));
        // The share request is the next started activity, because pick took the picker from the
        // for-result list.
        Intent share = page(module).getNextStartedActivity();
        System.out.println("share sent " + share.getExtras());
        // Type 4 is Share.TYPE, so the answer is read as a share response.
        reply(share, 4, 0, null, null, 0);
    }
}
