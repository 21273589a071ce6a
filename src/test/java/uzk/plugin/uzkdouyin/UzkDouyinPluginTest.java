/*
 * Checks the plugin's login, share and answer handling through the helpers of UniAppHostExample.
 * Each test gets a cleared received list, a fresh start hook with key-1 and a new page module. The
 * login and share helpers return the next activity the page started, or null when the module
 * started none. FIRST's string sorts after SECOND's, so a share that sorted the picked Uris
 * instead of keeping their order would fail the path check.
 */
package uzk.plugin.uzkdouyin;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static uzk.plugin.uzkdouyin.UniAppHostExample.*;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UzkDouyinPluginTest {
    private static final Uri FIRST = Uri.parse("content://media/2");
    private static final Uri SECOND = Uri.parse("content://media/1");
    private uzkDouyinWXmodule module;

    @Before
    public void start() {
        received.clear();
        startApp("key-1");
        module = openPage();
    }

    private Intent login(String options) {
        module.login(JSON.parseObject(options), callback("login"));
        // This is the authorize Intent, or null when the module reports an error instead.
        return page(module).getNextStartedActivity();
    }

    private Intent share(String options) {
        module.share(JSON.parseObject(options), callback("share"));
        // This takes the picker off the started list, so the following getNextStartedActivity call
        // returns the Douyin request that comes after picking.
        return page(module).getNextStartedActivity(); // the picker
    }

    @Test
    public void startUpGivesTheMetaDataClientKeyToRequests() {
        assertEquals("key-1", login("{\"scope\":\"user_info\"}").getStringExtra("client_key"));
        // Runs the hook again with no meta-data; the test passes only if that does not throw.
        startApp(null);
    }

    @Test
    public void loginSendsScopeStateAndEntryOrReportsMissingScope() {
        Intent sent = login("{\"scope\":\"user_info\",\"state\":\"s1\"}");
        assertEquals("user_info", sent.getStringExtra("scope"));
        assertEquals("s1", sent.getStringExtra("state"));
        // reply later builds this class, so it must name a real Activity.
        assertEquals("uzk.plugin.uzkdouyin.DouYinEntryActivity", sent.getStringExtra("caller_entry"));

        // With no scope nothing is started and the only callback is a failure; its flag is read
        // under the key "staus", spelled as the module sends it.
        assertNull(login("{\"state\":\"s2\"}"));
        assertFalse(received.get(0).getBooleanValue("staus"));
        assertNotNull(received.get(0).getString("msg"));
    }

    @Test
    public void shareImageSendsPickedUrisInOrderWithTagsMicroAppAndState() {
        installDouyin();
        share("{\"state\":\"s3\",\"tags\":[\"a\",\"b\"],"
                + "\"microAppInfo\":{\"appid\":\"id\",\"title\":\"t\",\"url\":\"u\",\"desc\":\"d\"}}");
        Intent picker = pick(module, FIRST, SECOND);
        assertEquals("image/*", picker.getType());
        // Multiple picks are allowed only when Matisse's maxSelectable is above 1.
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent sent = page(module).getNextStartedActivity();
        assertEquals("image", sent.getStringExtra("media_kind"));
        // The paths come out in pick order, FIRST then SECOND, even though SECOND's string sorts
        // first.
        assertEquals(asList(FIRST.toString(), SECOND.toString()), sent.getStringArrayListExtra("media_paths"));
        assertEquals(asList("a", "b"), sent.getStringArrayListExtra("hashtags"));
        // appid, title, url and desc map to micro_app_id, micro_app_title, micro_app_url and
        // micro_app_desc, and the top-level state goes along.
        assertEquals(asList("id", "t", "u", "d", "s3"), asList(sent.getStringExtra("micro_app_id"),
                sent.getStringExtra("micro_app_title"), sent.getStringExtra("micro_app_url"),
                sent.getStringExtra("micro_app_desc"), sent.getStringExtra("state")));
    }

    @Test
    public void shareVideoPicksAndSharesVideos() {
        installDouyin();
        share("{\"type\":\"video\"}");
        assertEquals("video/*", pick(module, FIRST).getType());
        Intent sent = page(module).getNextStartedActivity();
        assertEquals("video", sent.getStringExtra("media_kind"));
        assertEquals(asList(FIRST.toString()), sent.getStringArrayListExtra("media_paths"));
    }

    @Test
    public void shareSendsNothingWithoutDouyinOrWhenPickingIsCancelled() {
        // Douyin is not installed here, yet the picker still opens; the missing app is reported
        // only after picking, with one failure callback and no request.
        share("{}");
        pick(module, FIRST);
        assertNull(page(module).getNextStartedActivity());
        assertFalse(received.get(0).getBooleanValue("staus"));
        assertNotNull(received.get(0).getString("msg"));

        installDouyin();
        share("{}");
        module.onActivityResult(page(module).getNextStartedActivityForResult().requestCode,
                Activity.RESULT_CANCELED, null);
        assertNull(page(module).getNextStartedActivity());
        assertEquals(1, received.size());
    }

    @Test
    public void douyinAnswersReachTheCallbacksThroughTheEntry() throws Exception {
        Intent request = login("{\"scope\":\"user_info\",\"state\":\"s4\"}");
        // The entry activity finishes once it has handled the answer; a successful login gives
        // staus, auth_code, errorCode and state.
        assertTrue(reply(request, 2, 0, null, "code-1", 0).isFinishing());
        assertEquals(JSON.parseObject("{\"staus\":true,\"auth_code\":\"code-1\",\"errorCode\":0,\"state\":\"s4\"}"),
                received.get(0));

        // The same request is answered again with an error, which gives errorMsg in place of
        // auth_code.
        reply(request, 2, -2, "denied", null, 0);
        assertEquals(JSON.parseObject("{\"staus\":false,\"errorCode\":-2,\"errorMsg\":\"denied\",\"state\":\"s4\"}"),
                received.get(1));

        module.share(new JSONObject(), callback("share"));
        // The share is started only so that a share is pending; the answer reuses the login's
        // state s4, and a type-4 answer adds subErrorCode to the payload.
        reply(request, 4, -1, "cancelled", null, 20013);
        assertEquals(JSON.parseObject("{\"staus\":false,\"errorCode\":-1,\"errorMsg\":\"cancelled\","
                + "\"state\":\"s4\",\"subErrorCode\":20013}"), received.get(2));
    }
}
