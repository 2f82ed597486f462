/*
 * Drives each JS method of the module registered under "mob_sharesdk" the way the host would.
 * setUp makes a fresh module on an Activity. call() then sends options with fixed keys merged in,
 * runs the main looper so that answers posted there arrive, and hands back the last answer. The
 * answers list is shared by the callback and call() and is cleared at each call, so each assertion
 * sees only that call's answers. Several tests call in a set order, because a later call relies on
 * state an earlier one left, such as a platform key or a recorded account.
 */
package com.mob.uniplugin_sharesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mob.MobSDK;
import com.mob.commons.dialog.entity.MobPolicyUi;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Each JS method of MobShareSDKModule, as ShareSDK_AppProxy registers it. */
@RunWith(RobolectricTestRunner.class)
public class MobShareSDKModuleTest {
    /**
     * Merged into every call's options by call(), so each test's options need only name the call's
     * own fields.
     */
    private static final String KEYS = "\"mobAppkey\":\"mk\",\"mobSecret\":\"ms\"";

    /**
     * Every answer the module gives, through either callback method; the cast makes an answer that
     * is not a JSONObject fail the test with a ClassCastException.
     */
    private final List<JSONObject> answers = new ArrayList<>();
    private final JSCallback callback = new JSCallback() {
        @Override
        public void invoke(Object data) {
            answers.add((JSONObject) data);
        }

        // Kept-alive answers are collected like single ones, so for a method that answers more
        // than once call() still returns the last.
        @Override
        public void invokeAndKeepAlive(Object data) {
            answers.add((JSONObject) data);
        }
    };
    private MobShareSDKModule module;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with a module on a freshly set-up Activity.
        module = registeredModule(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private static MobShareSDKModule registeredModule(Context context) throws Exception {
        // Runs the plug-in's start-up hook as the host does; only after it can getModule find the
        // class by name.
        new ShareSDK_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        MobShareSDKModule module = (MobShareSDKModule) WXSDKEngine.getModule("mob_sharesdk")
                .getDeclaredConstructor().newInstance();
        // The context set here decides whether the module answers: the first test shows an
        // Activity gets answers and the Application gets none.
        module.mWXSDKInstance = new WXSDKInstance(context);
        return module;
    }

    /** Calls the method with the options, lets later answers arrive, and gives the last answer. */
    private JSONObject call(BiConsumer<JSONObject, JSCallback> method, String options) {
        // Cleared first so that only this call's answers are looked at.
        answers.clear();
        // Options are written as bare JSON members, so "\"isUrl\":\"true\"" becomes
        // {"mobAppkey":"mk","mobSecret":"ms","isUrl":"true"}.
        method.accept(JSON.parseObject("{" + KEYS + "," + options + "}"), callback);
        // Answers posted to the main looper run only when it is idled; without this step the later
        // answers would be missed and call() would give null.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the module gave no answer at all; with several answers the last one is
        // returned.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    private static String errorMessage(JSONObject answer) {
        assertEquals("onError", answer.getString("type"));
        // An error answer handled here carries a Throwable under onErrorResult, not a string.
        return ((Throwable) answer.get("onErrorResult")).getMessage();
    }

    @Test
    public void registeredModuleAnswersOnlyOnAnActivity() throws Exception {
        assertEquals(MobShareSDKModule.class, WXSDKEngine.getModule("mob_sharesdk"));
        assertEquals("onComplete", call(module::setAllowDialog, "\"isUrl\":\"true\"").getString("type"));

        // Made again on the Application instead of an Activity, the module answers nothing, so
        // call() gives null.
        module = registeredModule(RuntimeEnvironment.getApplication());
        assertNull(call(module::setAllowDialog, "\"isUrl\":\"true\""));
    }

    @Test
    public void generalShareWithKeysInTheOptionsSharesTheFields() {
        // The options carry the platform's own key and secret, and shareType goes in as a number,
        // read back with getIntValue.
        JSONObject answer = call(module::generalShare,
                "\"platName\":\"22\",\"platAppkey\":\"wk\",\"platAppSecret\":\"ws\",\"title\":\"T\",\"text\":\"hi\",\"shareType\":4");
        assertEquals("onComplete", answer.getString("type"));
        JSONObject shared = answer.getJSONObject("onCompleteResult");
        assertEquals("T", shared.getString("title"));
        assertEquals("hi", shared.getString("text"));
        assertEquals(4, shared.getIntValue("shareType"));
        // No url was given, so none may appear among the shared fields.
        assertFalse(shared.containsKey("url"));
    }

    @Test
    public void generalShareWithoutKeysTakesTheManifestValue() {
        // no key in the options, none in the manifest
        assertEquals("No appKey set for QQ", errorMessage(call(module::generalShare, "\"platName\":\"24\",\"text\":\"hi\"")));

        // Puts QQ_AppKey into the package's meta-data as Robolectric holds it, so the next call
        // for platform 24 finds a key without one in the options.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.mob.uniplugin_sharesdk")
                .applicationInfo.metaData.putString("QQ_AppKey", "qq-key");
        assertEquals("onComplete", call(module::generalShare, "\"platName\":\"24\",\"text\":\"hi\"").getString("type"));

        // an unknown platform answers an error
        assertEquals("onError", call(module::generalShare, "\"platName\":\"0\",\"platAppkey\":\"k\"").getString("type"));
    }

    @Test
    public void authorizeThenUserInfoThenCancel() {
        assertEquals("No appKey set for Twitter", errorMessage(call(module::authorize, "\"platName\":\"11\"")));

        // This share gives platform 10 a key; the authorize after it sends none and still
        // completes, so the key set here stays with that platform for later calls.
        call(module::generalShare, "\"platName\":\"10\",\"platAppkey\":\"fk\",\"text\":\"hi\"");
        JSONObject account = call(module::authorize, "\"platName\":\"10\"").getJSONObject("onCompleteResult");
        assertNotNull(account.getString("token"));

        JSONObject user = call(module::getUserInfo, "\"platName\":\"10\"");
        assertEquals("onComplete", user.getString("type"));
        // The user info arrives as a JSON string, not an object, so it is parsed before its userID
        // is compared with the authorized account's.
        JSONObject exported = JSON.parseObject(user.getString("onCompleteResult"));
        assertEquals(account.getString("userID"), exported.getString("userID"));
        assertEquals("Facebook", exported.getString("platform"));

        assertEquals("cancelauthorize succeed",
                call(module::cancelauthorize, "\"platName\":\"10\"").getString("onCompleteResult"));
        // A second cancel fails because the first one removed the recorded account.
        JSONObject again = call(module::cancelauthorize, "\"platName\":\"10\"");
        assertEquals("onError", again.getString("type"));
        assertEquals("Please authorize first", again.getString("onErrorResult"));
    }

    @Test
    public void privacyPolicyAsUrlOrText() {
        String url = call(module::getPrivacyPolicy, "\"isUrl\":\"true\"").getString("onCompleteResult");
        assertTrue(url, url.endsWith("com/mob/privacy_policy.txt"));
        // Only "true" asks for the URL; any other value, such as "no", gives the policy text.
        String text = call(module::getPrivacyPolicy, "\"isUrl\":\"no\"").getString("onCompleteResult");
        assertTrue(text, text.startsWith("Privacy policy"));
    }

    @Test
    public void privacyGrantAndDialogSwitchReachMobSDK() {
        assertEquals("onComplete", call(module::submitPrivacyGrantResult, "\"isUrl\":\"true\"").getString("type"));
        assertEquals(Boolean.TRUE, MobSDK.getPolicyGrantResult());
        // Only "true" grants; "yes" submits a refusal.
        call(module::submitPrivacyGrantResult, "\"isUrl\":\"yes\"");
        assertEquals(Boolean.FALSE, MobSDK.getPolicyGrantResult());

        // Case is ignored, so "TRUE" turns dialogs on, but "1" counts as false.
        call(module::setAllowDialog, "\"isUrl\":\"TRUE\"");
        assertTrue(MobSDK.isAllowDialog());
        call(module::setAllowDialog, "\"isUrl\":\"1\"");
        assertFalse(MobSDK.isAllowDialog());
    }

    @Test
    public void policyUiTakesNamedColours() {
        // Colours are named in upper case and each maps to the matching R.color id.
        assertEquals("onComplete", call(module::setPolicyUi,
                "\"backgroundColor\":\"WHITE\",\"positiveBtnColor\":\"GREEN\",\"negativeBtnColor\":\"RED\"").getString("type"));
        MobPolicyUi ui = MobSDK.getPolicyUi();
        assertEquals(R.color.white, ui.getBackgroundColorId());
        assertEquals(R.color.green, ui.getPositiveBtnColorId());
        assertEquals(R.color.red, ui.getNegativeBtnColorId());

        // Leaving out negativeBtnColor, or naming a colour in lower case, answers the same error
        // text instead of falling back to any colour.
        assertEquals("请检查颜色设置的参数设置错误",
                call(module::setPolicyUi, "\"backgroundColor\":\"WHITE\",\"positiveBtnColor\":\"GREEN\"").getString("onErrorResult"));
        assertEquals("请检查颜色设置的参数设置错误", call(module::setPolicyUi,
                "\"backgroundColor\":\"white\",\"positiveBtnColor\":\"GREEN\",\"negativeBtnColor\":\"RED\"").getString("onErrorResult"));
    }
}
