/*
 * Exposes ShareSDK sharing, authorization, user-info and privacy-policy calls to the JavaScript
 * side as Weex module methods. Each JS-callable method runs on the UI thread and first checks that
 * the instance's context is an Activity. It then gets a ShareAction from ShareAction.getInstance
 * with that context and passes it the JSON options and callback unchanged, so ShareAction produces
 * the results. Failures in generalShare, authorize, cancelauthorize and getUserInfo are sent back
 * as an onError answer through answerError. The privacy-policy, dialog and policy-UI methods only
 * log them.
 */
package com.mob.uniplugin_sharesdk;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class MobShareSDKModule extends WXSDKEngine.DestroyableModule {

    /**
     * Exposed with uiThread = false, so a call runs off the UI thread, unlike every other method
     * here. The body is empty, so the call returns with no effect and no callback.
     */
    @JSMethod(uiThread = false)
    public void fireEventSyncCall() {
    }

    /**
     * 分享
     */
    @JSMethod(uiThread = true)
    public void generalShare(JSONObject options, final JSCallback callback) {
        // When the context is not an Activity, the method does nothing at all and the callback is
        // never invoked, so the JS caller gets no answer. Every method below follows this same
        // rule.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule generalShare ");
            // Catching Throwable rather than Exception also turns Errors raised while building or
            // running the ShareAction into an onError answer, instead of letting them reach the
            // Weex bridge.
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction===> " + shareAction);
                shareAction.doShare(options, callback);
            } catch (Throwable e) {
                Log.e("QQQ", "shareAction generalShare catch===> " + e);
                answerError(callback, e);
            }
        }
    }

    /**
     * 授权
     */
    @JSMethod(uiThread = true)
    public void authorize(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule authorize ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction authorize===> " + shareAction);
                // Any result, success or failure, comes from ShareAction through the same
                // callback; this module only adds answers for throws caught below.
                shareAction.authorize(options, callback);
            } catch (Throwable e) {
                Log.e("QQQ", "shareAction authorize catch===> " + e);
                answerError(callback, e);
            }
        }
    }


    /**
     * 取消授权
     */
    @JSMethod(uiThread = true)
    public void cancelauthorize(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule cancelauthorize ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction cancelauthorize===> " + shareAction);
                // Same flow as authorize. The options are handed over unchanged, so any checks on
                // them happen inside ShareAction.
                shareAction.cancelauthorize(options, callback);
            } catch (Throwable e) {
                Log.e("QQQ", "shareAction cancelauthorize catch===> " + e);
                answerError(callback, e);
            }
        }
    }


    /**
     * 获取userinfo
     */
    @JSMethod(uiThread = true)
    public void getUserInfo(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule getUserInfo ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction getUserInfo===> " + shareAction);
                // The user info reaches JS only through the callback, which ShareAction invokes;
                // nothing is returned here.
                shareAction.getUserInfo(options, callback);
            } catch (Throwable e) {
                Log.e("QQQ", "shareAction getUserInfo catch===> " + e);
                answerError(callback, e);
            }
        }
    }

    /**
     * 获取隐私协议
     */
    @JSMethod(uiThread = true)
    public void getPrivacyPolicy(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule getPrivacyPolicy ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction getPrivacyPolicy===> " + shareAction);
                shareAction.getPrivacyPolicy(options, callback);
            } catch (Throwable e) {
                // Unlike the share and authorization methods, a throw here is only logged and the
                // callback gets no onError answer.
                Log.e("QQQ", "shareAction getPrivacyPolicy catch===> " + e);
            }
        }
    }

    /**
     * 提交隐私协议的授权结果
     */
    @JSMethod(uiThread = true)
    public void submitPrivacyGrantResult(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule submitPrivacyGrantResult ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction submitPrivacyGrantResult===> " + shareAction);
                shareAction.submitPrivacyGrantResult(options, callback);
            } catch (Throwable e) {
                // As with getPrivacyPolicy, a failure is only logged, so JS sees no callback if
                // submitting the grant result throws.
                Log.e("QQQ", "shareAction submitPrivacyGrantResult catch===> " + e);
            }
        }
    }

    /**
     * 是否允许对话框
     */
    @JSMethod(uiThread = true)
    public void setAllowDialog(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule setAllowDialog ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction setAllowDialog===> " + shareAction);
                shareAction.setAllowDialog(options, callback);
            } catch (Throwable e) {
                // A throw here is only logged, so the caller cannot tell a failed setting from one
                // that never answered.
                Log.e("QQQ", "shareAction setAllowDialog catch===> " + e);
            }
        }
    }

    /**
     * 设置策略显示样式
     */
    @JSMethod(uiThread = true)
    public void setPolicyUi(JSONObject options, final JSCallback callback) {
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Log.e("QQQ", "MobShareSDKModule setPolicyUi ");
            try {
                ShareAction shareAction = ShareAction.getInstance(mWXSDKInstance.getContext());
                Log.e("QQQ", "shareAction setPolicyUi===> " + shareAction);
                shareAction.setPolicyUi(options, callback);
            } catch (Throwable e) {
                // A failure is only logged, with no answer to the callback.
                Log.e("QQQ", "shareAction setPolicyUi catch===> " + e);
            }
        }
    }

    /**
     * Answers a failure of the call as onError, in the form that ShareAction answers its own.
     */
    private void answerError(JSCallback callback, Throwable e) {
        // The answer has two keys: "type" set to "onError", and "onErrorResult" holding the
        // Throwable object itself rather than its message.
        JSONObject data = new JSONObject();
        data.put("type","onError");
        data.put("onErrorResult",e);
        if(callback != null){
            // invokeAndKeepAlive keeps the callback usable after this answer, so ShareAction or a
            // later event can still invoke it. A null callback is skipped, so no answer is sent.
            callback.invokeAndKeepAlive(data);
        }
    }

    /**
     * The module holds no state of its own, so there is nothing to release when the instance is
     * destroyed.
     */
    @Override
    public void destroy() {

    }
}
