/*
 * Starts WXEntryActivity through Robolectric with an intent laid out as the WeChat handler base
 * class reads it. Its onCreate hands the message to the callback for the request and then
 * finishes, and each test checks what that callback did: a toast or an activity started.
 */
package com.mob.uniplugin_sharesdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WXEntryActivity started as WeChat starts it. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private static WXEntryActivity start(String request, WXMediaMessage.IMediaObject media) {
        // Both extras are needed: the request string picks which callback runs, and the message is
        // read back as a Serializable.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(WechatHandlerActivity.EXTRA_REQUEST, request)
                .putExtra(WechatHandlerActivity.EXTRA_MESSAGE, new WXMediaMessage(media));
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void showRequestToastsTheExtInfoOfAppData() {
        // A media object that is not app data must give no toast.
        start(WechatHandlerActivity.REQUEST_SHOW, new WXMediaMessage.IMediaObject() { });
        assertNull(ShadowToast.getLatestToast());

        // App data must toast its extInfo.
        start(WechatHandlerActivity.REQUEST_SHOW, new WXAppExtendObject("from WeChat"));
        assertEquals("from WeChat", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getRequestOpensTheApp() {
        ComponentName launcher = new ComponentName(RuntimeEnvironment.getApplication(), Activity.class);
        // Gives the package a launcher activity in Robolectric's package manager, which the test
        // then expects the get request to start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);

        WXEntryActivity activity = start(WechatHandlerActivity.REQUEST_GET, new WXAppExtendObject("x"));
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
