/*
 * Bridges JSON requests from a Weex JS layer to the MobSDK and ShareSDK libraries: sharing,
 * authorization, account removal, user info, the privacy policy text, privacy grant results and
 * the privacy dialog's switch and colours. Every request method first calls MobSDK.init with the
 * mobAppkey and mobSecret from its options. The platform methods then turn the numeric platName
 * string into a platform name through switchPlatform. Results go back as a JSONObject whose "type"
 * is onComplete, onError or onCancel, with a result under a matching key. Success and error keep
 * the JSCallback alive, while every cancel handler uses one-shot invoke.
 */
package com.mob.uniplugin_sharesdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;
import com.mob.commons.dialog.entity.MobPolicyUi;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;

/**
 * The class has two roles. The instance from getInstance handles requests, and doShare builds a
 * fresh instance for each share to act as its PlatformActionListener; the two roles never share an
 * instance.
 */
public class ShareAction implements PlatformActionListener {
    /**
     * Passed to MobSDK.init by every request method. For the singleton this is whatever context
     * the first getInstance call supplied.
     */
    private Context mContext;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ShareAction instance;
    private static final String TAG = "ShareAction";
    /**
     * Holds the options of the latest doShare call; only doShare reads it, right after setting it.
     */
    private JSONObject mOptions = null;
    /**
     * On a listener built in doShare, this is the callback that onComplete, onError and onCancel
     * report to. A null value makes those handlers skip reporting.
     */
    private JSCallback mJsCallback = null;

    /**
     * JSON keys read from the request options. mobAppkey and mobSecret feed MobSDK.init, and
     * platName holds a numeric platform code as a string, such as "22".
     */
    protected final static String MOB_APPKEY= "mobAppkey";
    protected final static String MOB_SECRET= "mobSecret";
    protected final static String PLATNAME= "platName";
    protected final static String PLAT_APPKEY= "platAppkey";
    protected final static String PLAT_APPSECRET = "platAppSecret";
    protected final static String PLAT_REDIRECTURL= "platRedirectUrl";
    protected final static String PLAT_BYPASSAPPROVAL= "platBypassApproval";
    protected final static String PLAT_SHAREBYAPPCLIENT= "platShareByAppClient";
    protected final static String TEXT= "text";
    protected final static String TITLE= "title";
    protected final static String TITLE_URL= "titleUrl";
    protected final static String IMAGE_URL= "imageUrl";
    protected final static String IMAGE_PATH= "imagePath";
    protected final static String SITE= "site";
    protected final static String SITE_URL= "siteUrl";
    protected final static String URL= "url";
    protected final static String MUSIC_URL= "musicUrl";
    /**
     * Read with fastjson's getIntValue, so an absent shareType gives 0 rather than an error.
     */
    protected final static String SHARETYPE= "shareType";
    protected final static String FILE_PATH= "filePath";
    /**
     * These three colour keys expect one of the exact upper-case names that colorSwitch accepts:
     * RED, GREEN, BLUE, BLACK or WHITE.
     */
    protected final static String POSITIVEBTN_COLOR= "positiveBtnColor";
    protected final static String NEGATIVEBTN_COLOR= "negativeBtnColor";
    protected final static String BACKGROUND_COLOR="backgroundColor";
    /**
     * The key named isUrl carries the boolean flag for getPrivacyPolicy, submitPrivacyGrantResult
     * and setAllowDialog; each of them parses it with Boolean.parseBoolean.
     */
    protected final static String PRIVACYPOLICY_ISURL = "isUrl";

    /**
     * Public and used directly by doShare to build a per-share listener, which is never stored in
     * the singleton field.
     */
    public ShareAction(Context context) {
        this.mContext = context;
    }

    /**
     * Creates the shared instance lazily with double-checked locking. Only the call that creates
     * it uses its context; later calls return the same object and ignore theirs.
     */
    public static ShareAction getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareAction.class) {
                if (instance == null) {
                    instance = new ShareAction(context);
                }
            }
        }
        return instance;
    }

    /**
     * 插件分享调用
     * @param shareParams 分享参数集合
     * @param uniJSCallback 回调方法
     */
    public void doShare(JSONObject shareParams,  JSCallback uniJSCallback) {
        // Any Throwable in this block, such as from a non-numeric platName, a null metaData or an
        // unknown platform, reaches the JS callback as onError.
        try {
            // These fields are overwritten on every share; each share reports through a listener of
            // its own that keeps this call's callback.
            mOptions = shareParams;
            mJsCallback = uniJSCallback;
            // MobSDK.init runs before the manifest fallback and the platform lookup. Both of those
            // go through MobSDK.getContext() or ShareSDK.
            String mobAppkey = mOptions.getString(MOB_APPKEY);
            String mobSecret = mOptions.getString(MOB_SECRET);
            MobSDK.init(mContext,mobAppkey , mobSecret);
            Log.e(TAG, "mobappkey: " + mobAppkey);
            // Each of these values is null when its key is absent. The isNotEmpty checks below
            // skip such values instead of passing them to the SDK.
            String platAppKey = shareParams.getString(PLAT_APPKEY);
            String platAppSecret = shareParams.getString(PLAT_APPSECRET);
            String platRedirectUrl = shareParams.getString(PLAT_REDIRECTURL);
            String platShareByAppClient  = shareParams.getString(PLAT_SHAREBYAPPCLIENT);
            shareParams.getString(PLAT_BYPASSAPPROVAL);
            String platName = shareParams.getString(PLATNAME);
            String text = shareParams.getString(TEXT);
            String title = shareParams.getString(TITLE);
            String titleUrl = shareParams.getString(TITLE_URL);
            String imageUrl = shareParams.getString(IMAGE_URL);
            String imagePath = shareParams.getString(IMAGE_PATH);
            String musicUrl = shareParams.getString(MUSIC_URL);
            String site= shareParams.getString(SITE);
            String siteUrl = shareParams.getString(SITE_URL);
            String filePath = shareParams.getString(FILE_PATH);
            String url = shareParams.getString(URL);
            int shareType = shareParams.getIntValue(SHARETYPE);

            // The manifest fallback runs only when the caller gave neither a key nor a secret but
            // did give a platform code. For example, platName "22" with no platAppKey looks up the
            // meta-data named by getKeyByPlat("22") and uses it if non-empty. Each value is
            // replaced only when its manifest entry is non-empty, so a redirect URL passed in
            // survives when the manifest has none.
            if(TextUtils.isEmpty(platAppKey) && TextUtils.isEmpty(platAppSecret) && !TextUtils.isEmpty(platName)) {
                String appKey = getManifestSetValue(getKeyByPlat(platName));
                if(!TextUtils.isEmpty(appKey)) {
                    Log.e(TAG, "manifest appkey " + appKey);
                    platAppKey = appKey;
                }
                String appSecret = getManifestSetValue(getSecretByPlat(platName));
                if(!TextUtils.isEmpty(appSecret)) {
                    Log.e(TAG, "manifest appSecret ***");
                    platAppSecret = appSecret;
                }
                // Only codes 1, 10 and 11 have a callback URI name, and only 1, 10, 11 and 24 have
                // a shareByAppClient name. Other codes pass a null name to getManifestSetValue.
                String callbackUri = getManifestSetValue(getCallbackUriByPlat(platName));
                if(!TextUtils.isEmpty(callbackUri)) {
                    Log.e(TAG, "manifest CallbackUri " + callbackUri);
                    platRedirectUrl = callbackUri;
                }
                String shareByAppClient = getManifestSetValue(getShareByAppClientByPlat(platName));
                if(!TextUtils.isEmpty(shareByAppClient)) {
                    Log.e(TAG, "manifest shareByAppClient " + shareByAppClient);
                    platShareByAppClient= shareByAppClient;
                }
            }

            // devInfo holds only the non-empty values, under the key names given here. enable is
            // always set to "true" before the map goes to ShareSDK.setPlatformDevInfo.
            HashMap<String, Object> devInfo = new HashMap<String, Object>();
            if(isNotEmpty(platAppKey)) {
                devInfo.put("appKey", platAppKey);
                showLog("appKey", platAppKey);
            }
            if(isNotEmpty(platAppSecret)) {
                devInfo.put("appSecret", platAppSecret);
                showLog("appSecret", "***");
            }
            if(isNotEmpty(platRedirectUrl)){
                devInfo.put("CallbackUri", platRedirectUrl);
                showLog("CallbackUri", platRedirectUrl);
            }
            if(isNotEmpty(platShareByAppClient)){
                devInfo.put("shareByAppClient", platShareByAppClient);
                showLog("shareByAppClient", platShareByAppClient);
            }
            devInfo.put("enable", "true");
            //在初始化完成后将其它平台的信息键值对也放入
            ShareSDK.setPlatformDevInfo(switchPlatform(platName), devInfo);
            // switchPlatform parses platName again on each of these calls and gives the same name
            // each time. For code 0 or an unlisted code that name is null.
            showLog("platName ",switchPlatform(platName));
            Platform plat = ShareSDK.getPlatform(switchPlatform(platName));
            // Each optional field is set only when it is non-empty, so an absent key leaves that
            // ShareParams field unset rather than set to an empty string.
            Platform.ShareParams platShareParams = new Platform.ShareParams();

            if(isNotEmpty(filePath)) {
                platShareParams.setFilePath(filePath);
                showLog(FILE_PATH, filePath);
            }
            if(isNotEmpty(title)) {
                platShareParams.setTitle(title);
                showLog(TITLE, title);
            }
            if(isNotEmpty(titleUrl)) {
                platShareParams.setTitleUrl(titleUrl);
                showLog(TITLE_URL, titleUrl);
            }
            if(isNotEmpty(text)) {
                platShareParams.setText(text);
                showLog(TEXT, text);
            }
            if(isNotEmpty(imagePath)) {
                platShareParams.setImagePath(imagePath);
                showLog(IMAGE_PATH, imagePath);

            }

            if(isNotEmpty(site)){
                platShareParams.setSite(site);
                showLog(SITE, site);
            }
            if(isNotEmpty(siteUrl))
            {
                platShareParams.setSiteUrl(siteUrl);
                showLog(SITE_URL, siteUrl);
            }

            if(isNotEmpty(imageUrl)) {
                platShareParams.setImageUrl(imageUrl);
                showLog(IMAGE_URL, imageUrl);
            }

            if(isNotEmpty(url)){
                platShareParams.setUrl(url);
                showLog(URL, url);
            }
            if(isNotEmpty(musicUrl)){
                platShareParams.setMusicUrl(musicUrl);
                showLog(MUSIC_URL, musicUrl);
            }
            // shareType is always set, even when the caller sent none; it is then 0.
            platShareParams.setShareType(shareType);
            showLog(SHARETYPE, String.valueOf(shareType));
            // The listener is set before share() so that completion, error and cancel reach a
            // listener bound to this share and then its mJsCallback.
            ShareAction listener = new ShareAction(mContext);
            // The listener gets the callback directly rather than through this instance. A later
            // doShare that overwrites this instance's fields therefore cannot redirect an earlier
            // share's result.
            listener.mJsCallback = uniJSCallback;
            plat.setPlatformActionListener(listener);
            plat.share(platShareParams);
        }catch (Throwable t){
            // The caught Throwable itself is put in onErrorResult, and invokeAndKeepAlive keeps
            // the callback usable afterwards.
            Log.e("qqq" , " ShareAction " + " doShare t ===> " + t);
            JSONObject data = new JSONObject();
            data.put("type","onError");
            data.put("onErrorResult",t);
            if(uniJSCallback != null){
                uniJSCallback.invokeAndKeepAlive(data);
            }
        }
    }


    /**
     * 从AndroidManifest中获取相关的信息
     * @param key  mate-data中的信息的标识
     * @return   对应在key下的信息内容
     */
    private String getManifestSetValue(String key) {
        // Returns null when the package is not found. Only NameNotFoundException is caught here,
        // so any other failure goes to the caller; in doShare that is the catch that reports
        // onError.
        String value = null;
        try {
            // Reads the meta-data of the package that MobSDK.getContext() names, not of mContext.
            // doShare calls MobSDK.init before any lookup here.
            ApplicationInfo info = MobSDK.getContext().getPackageManager().
                    getApplicationInfo(MobSDK.getContext().getPackageName(), PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
            Log.e("QQQ", " getManifestSetValue "  + key);
        } catch (PackageManager.NameNotFoundException e) {
            // Lookup failures only log, and the method then returns the null it started with.
            Log.e(TAG, " get Manifest.xml meta data is catch " + e);
        }
        return value;
    }


    /**
     * 授权
     * @param options 授权参数集合
     * @param uniJSCallback 回调
     */
    public void authorize(JSONObject options,JSCallback uniJSCallback) {
        // authorize has no try/catch, like the other request methods after doShare. A null or
        // non-numeric platName makes switchPlatform throw out of this method before any callback
        // runs.
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        MobSDK.init(mContext,mobAppkey,mobSecret);

        String platName = options.getString(PLATNAME);
        Platform plat = ShareSDK.getPlatform(switchPlatform(platName));
        // The anonymous listener captures uniJSCallback, so each authorize call reports to its own
        // callback. It is set before plat.authorize(), so the result always has a listener to
        // reach.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                Log.e("qqq" , "ShareAction" + " authorize onComplete ");
                showLog("authorize onComplete", data);
                JSONObject result = new JSONObject();
                result.put("type","onComplete");
                result.put("onCompleteResult",data);
                // The SDK's data map is forwarded as onCompleteResult, and the callback stays
                // alive for later events.
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(result);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e("qqq" , "ShareAction" + " authorize onError ");
                showLog("authorize onError", throwable);
                JSONObject data = new JSONObject();
                data.put("type","onError");
                data.put("onErrorResult",throwable);
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e("qqq" , "ShareAction" + " authorize onCancel ");
                // Java resolves a null literal to the more specific String overload of showLog, so
                // this line is logged with the " shareParams " prefix.
                showLog("authorize onCancel", null);
                JSONObject data = new JSONObject();
                data.put("type","onCancel");
                if(uniJSCallback != null){
                    // invoke rather than invokeAndKeepAlive, so the callback is released after a
                    // cancel.
                    uniJSCallback.invoke(data);
                }
            }
        });
        // Starts authorization. The outcome arrives only through the listener set above, never as
        // a return value.
        plat.authorize();
    }




    /**
     * 取消授权
     * @param options 授权参数集合
     * @param uniJSCallback 回调
     */
    public void cancelauthorize(JSONObject options,JSCallback uniJSCallback) {
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        MobSDK.init(mContext,mobAppkey,mobSecret);
        String platName = options.getString(PLATNAME);
        Platform plat = ShareSDK.getPlatform(switchPlatform(platName));
        // The account is removed only when the SDK reports a valid authorization. Either way the
        // result is reported at once, without any listener; with no valid authorization the
        // callback gets onError with a fixed message.
        if(plat.isAuthValid()) {
            plat.removeAccount(true);
            JSONObject data = new JSONObject();
            data.put("type","onComplete");
            data.put("onCompleteResult","cancelauthorize succeed");
            if(uniJSCallback != null){
                uniJSCallback.invokeAndKeepAlive(data);
            }
        }else {
            JSONObject data = new JSONObject();
            data.put("type","onError");
            data.put("onErrorResult","Please authorize first");
            if(uniJSCallback != null){
                uniJSCallback.invokeAndKeepAlive(data);
            }
        }
    }


    /**
     * 获取用户资料
     * @param options 授权参数集合
     * @param uniJSCallback 回调
     */
    public void getUserInfo(JSONObject options,JSCallback uniJSCallback) {
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        MobSDK.init(mContext,mobAppkey ,mobSecret);
        String platName = options.getString(PLATNAME);
        // No listener is attached until the lines below, so a platform lookup failure here ends
        // the method before showUser is called.
        Platform plat = ShareSDK.getPlatform(switchPlatform(platName));
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                Log.e("qqq" , "ShareAction" + " getUserInfo onComplete ");
                // The reported result is whatever platform.getDb().exportData() returns, not the
                // data map passed into onComplete.
                showLog("getUserInfo onComplete ",platform.getDb().exportData());
                JSONObject result = new JSONObject();
                result.put("type","onComplete");
                result.put("onCompleteResult",platform.getDb().exportData());
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(result);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Log.e("qqq" , "ShareAction" + " getUserInfo onError " + throwable);
                showLog("getUserInfo onError",throwable);
                JSONObject data = new JSONObject();
                data.put("type","onError");
                data.put("onErrorResult",throwable);
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Log.e("qqq" , "ShareAction" + " getUserInfo onCancel ");
                showLog("getUserInfo onCancel",null);
                JSONObject data = new JSONObject();
                data.put("type","onCancel");
                if(uniJSCallback != null){
                    uniJSCallback.invoke(data);
                }
            }
        });
        // showUser is called with null. The listener set just above receives its outcome.
        plat.showUser(null);
    }


    /**
     * 获取隐私协议
     * @param options 传递参数集合
     * @param uniJSCallback 回调
     */
    public void getPrivacyPolicy(JSONObject options,JSCallback uniJSCallback) {
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        // Missing mob keys are only logged; MobSDK.init still runs with whatever values are
        // present, including null.
        if (TextUtils.isEmpty(mobAppkey)||TextUtils.isEmpty(mobSecret)) {
            Log.e(TAG,"You must set Mob_AppKey and Mob_AppSecret");
        }
        MobSDK.init(mContext, mobAppkey, mobSecret);

        String isUrl = options.getString(PRIVACYPOLICY_ISURL);
        boolean isUrlFlag;
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case, and false for
            // null or any other text. For example, "yes" or "1" both give false and so select type
            // 2.
            isUrlFlag = Boolean.parseBoolean(isUrl);
        }catch (Throwable t) {
            Log.e("QQQ", "ShareAction" + " getPrivacyPolicy" + " Catch===> " + t);
            isUrlFlag = false;
        }
        if (isUrlFlag) {
            // A true flag selects policy type 1 and everything else type 2. The number goes to
            // getPolicyByType unchanged.
            getPolicyByType(1,uniJSCallback);
        } else{
            getPolicyByType(2,uniJSCallback);
        }
    }

    /**
     * Fetches the policy asynchronously through MobSDK.getPrivacyPolicyAsync, passing the type
     * through unchanged. Results come back on the anonymous listener, which captures
     * uniJSCallback.
     */
    private void getPolicyByType(int type,JSCallback uniJSCallback) {
        Log.e("QQQ", "getPolicyByType " + "===> " + type);
        MobSDK.getPrivacyPolicyAsync(type, new PrivacyPolicy.OnPolicyListener() {
            @Override
            public void onComplete(PrivacyPolicy data) {
                // A null PrivacyPolicy produces no callback at all, so the JS side then hears
                // nothing back from this request.
                if (data != null) {
                    // Only the policy's content string is sent back, as onCompleteResult.
                    String policy = data.getContent();
                    showLog("getPrivacyPolicy onComplete ",policy);
                    JSONObject result = new JSONObject();
                    result.put("type","onComplete");
                    result.put("onCompleteResult",policy);
                    if(uniJSCallback != null){
                        uniJSCallback.invokeAndKeepAlive(result);
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e("qqq" , "ShareAction" + " getPrivacyPolicy onFailure " + throwable);
                showLog("getPrivacyPolicy onError",throwable);
                JSONObject data = new JSONObject();
                data.put("type","onError");
                data.put("onErrorResult",throwable);
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            }
        });
    }



    /**
     * These three handlers serve sharing. They run on the instance doShare builds for each share,
     * report to its mJsCallback, and skip reporting when that callback is null.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
        Log.e("qqq" , "ShareAction" + " onComplete ");
        showLog("doShare onComplete",data);
        JSONObject result = new JSONObject();
        result.put("type","onComplete");
        result.put("onCompleteResult",data);
        if(mJsCallback != null){
            mJsCallback.invokeAndKeepAlive(result);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Log.e("qqq" , "ShareAction" + " onError " + throwable);
        showLog("doShare onError",throwable);
        JSONObject err = new JSONObject();
        err.put("type","onError");
        // As in the other error handlers, the Throwable object is put in onErrorResult unchanged.
        err.put("onErrorResult",throwable);
        if(mJsCallback != null){
            mJsCallback.invokeAndKeepAlive(err);
        }
    }


    /**
     * 提交隐私协议结果
     * @param options 传递参数集合
     * @param uniJSCallback 回调
     */
    public void submitPrivacyGrantResult(JSONObject options,JSCallback uniJSCallback) {
        // Same key check and init as getPrivacyPolicy. Here the isUrl flag decides the grant value
        // passed to MobSDK.submitPolicyGrantResult.
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        if (TextUtils.isEmpty(mobAppkey)||TextUtils.isEmpty(mobSecret)) {
            Log.e(TAG,"You must set Mob_AppKey and Mob_AppSecret");
        }
        MobSDK.init(mContext, mobAppkey, mobSecret);
        String isUrl = options.getString(PRIVACYPOLICY_ISURL);
        boolean isUrlFlag;
        try {
            isUrlFlag = Boolean.parseBoolean(isUrl);
        }catch (Throwable t) {
            Log.e("QQQ", "ShareAction" + " submitPrivacyGrantResult" + " Catch===> " + t);
            isUrlFlag = false;
        }
        // For example, isUrl "TRUE" submits a grant of true, while a missing key parses from null
        // to false and submits a refusal.
        if (isUrlFlag) {
            Log.e(TAG,"用户同意了隐私协议");
            submitPrivacyGrantResultByBoolean(true , uniJSCallback);
        } else {
            Log.e(TAG,"用户拒绝了隐私协议");
            submitPrivacyGrantResultByBoolean(false , uniJSCallback);
        }
    }

    /**
     * Reports the SDK's own outcome: onComplete with a fixed message, or the Throwable from
     * onFailure as onErrorResult.
     */
    private void submitPrivacyGrantResultByBoolean(boolean isGrant,JSCallback uniJSCallback) {
        MobSDK.submitPolicyGrantResult(isGrant, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                Log.e(TAG,"隐私协议授权结果提交：成功");
                JSONObject data = new JSONObject();
                data.put("type","onComplete");
                data.put("onCompleteResult","隐私协议授权结果提交：成功");
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                Log.e(TAG,"隐私协议授权结果提交：失败");
                JSONObject data = new JSONObject();
                data.put("type","onError");
                data.put("onErrorResult",throwable);
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            }
        });
    }



    /**
     * 设置隐私二次确认弹框开关
     * @param options 传递参数集合
     * @param uniJSCallback 回调
     */
    public void setAllowDialog(JSONObject options,JSCallback uniJSCallback) {
        // Public overload taking the JSON options. It parses the isUrl flag the same way as the
        // other privacy methods and passes it to the private boolean overload of the same name.
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        if (TextUtils.isEmpty(mobAppkey)||TextUtils.isEmpty(mobSecret)) {
            Log.e(TAG,"You must set Mob_AppKey and Mob_AppSecret");
        }
        MobSDK.init(mContext, mobAppkey, mobSecret);

        String isUrl = options.getString(PRIVACYPOLICY_ISURL);
        boolean isUrlFlag ;
        try {
            isUrlFlag = Boolean.parseBoolean(isUrl);
        }catch (Throwable t) {
            Log.e("QQQ", "ShareAction" + " setAllowDialog" + " Catch===> " + t);
            isUrlFlag = false;
        }
        if (isUrlFlag) {
            Log.e(TAG,"用户同意了隐私二次确认框开关");
            setAllowDialog(true,uniJSCallback);
        } else {
            Log.e(TAG,"用户拒绝了隐私二次确认框开关");
            setAllowDialog(false,uniJSCallback);
        }
    }

    /**
     * MobSDK.setAllowDialog is called synchronously, so any Throwable it raises becomes onError
     * here; otherwise onComplete follows at once.
     */
    private void setAllowDialog(boolean allow,JSCallback uniJSCallback) {
        try {
            MobSDK.setAllowDialog(allow);
            Log.e(TAG,"隐私二次确认框开关设置：成功");
            JSONObject data = new JSONObject();
            data.put("type","onComplete");
            data.put("onCompleteResult","隐私二次确认框开关设置：成功");
            if(uniJSCallback != null){
                uniJSCallback.invokeAndKeepAlive(data);
            }
        }catch (Throwable t) {
            Log.e(TAG,"隐私二次确认框开关设置：失败");
            JSONObject data = new JSONObject();
            data.put("type","onError");
            data.put("onErrorResult",t);
            if(uniJSCallback != null){
                uniJSCallback.invokeAndKeepAlive(data);
            }

        }
    }


    /**
     * 设置隐私二次确认框UI
     * @param options 传递参数集合
     * @param uniJSCallback 回调
     */
    public void setPolicyUi(JSONObject options,JSCallback uniJSCallback) {
        // Unlike the colour checks below, missing mob keys are only logged, and init still runs.
        String mobAppkey = options.getString(MOB_APPKEY);
        String mobSecret = options.getString(MOB_SECRET);
        if (TextUtils.isEmpty(mobAppkey)||TextUtils.isEmpty(mobSecret)) {
            Log.e(TAG,"You must set Mob_AppKey and Mob_AppSecret");
        }
        MobSDK.init(mContext, mobAppkey, mobSecret);

        try {
            // -1 marks a colour that is absent, empty or not recognised; colorSwitch also returns
            // -1 for names it does not know.
            int backgroundColorId = -1;
            int btnPositiveColorId = -1;
            int btnNegativeColorId = -1;
            String backgroundColor = options.getString(BACKGROUND_COLOR);
            String positiveBtnColor = options.getString(POSITIVEBTN_COLOR);
            String negativeBtnColor = options.getString(NEGATIVEBTN_COLOR);
            // The null checks protect colorSwitch, which calls equals on its argument and so
            // cannot take null.
            if (backgroundColor!=null) {
                backgroundColorId = colorSwitch(backgroundColor);
            }
            if (positiveBtnColor!=null) {
                btnPositiveColorId = colorSwitch(positiveBtnColor);
            }
            if (negativeBtnColor!=null) {
                btnNegativeColorId = colorSwitch(negativeBtnColor);
            }
            // Checked after conversion, so a missing or empty colour gives the error callback. An
            // empty string also reaches colorSwitch above and returns -1 without throwing.
            // A name that is present but not recognised keeps its id at -1 and gets the same error.
            if (TextUtils.isEmpty(backgroundColor)||TextUtils.isEmpty(positiveBtnColor)
                    ||TextUtils.isEmpty(negativeBtnColor)
                    || backgroundColorId == -1 || btnPositiveColorId == -1 || btnNegativeColorId == -1) {

                JSONObject data = new JSONObject();
                data.put("type","onError");
                data.put("onErrorResult","请检查颜色设置的参数设置错误");
                if(uniJSCallback != null){
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            } else {
                // Reached only when none of the three ids is -1, so the builder always gets real
                // colour resource ids.
                MobSDK.setPolicyUi(new MobPolicyUi.Builder()
                            .setBackgroundColorId(backgroundColorId)
                            .setPositiveBtnColorId(btnPositiveColorId)
                            .setNegativeBtnColorId(btnNegativeColorId)
                            .build()
                );
                Log.e(TAG,"隐私二次确认框UI设置：成功");
                JSONObject data = new JSONObject();
                data.put("type", "onComplete");
                data.put("onCompleteResult", "隐私二次确认框UI设置：成功");
                if (uniJSCallback != null) {
                    uniJSCallback.invokeAndKeepAlive(data);
                }
            }
        } catch (Throwable t) {
            // Any Throwable from the JSON reads, the builder or MobSDK.setPolicyUi is reported as
            // onError instead of leaving the method.
            Log.e(TAG, "setPolicyUi catch===> " + t);
            JSONObject data = new JSONObject();
            data.put("type","onError");
            data.put("onErrorResult", t);
            if(uniJSCallback != null){
                uniJSCallback.invokeAndKeepAlive(data);
            }
        }
    }

    /**
     * Maps a colour name to a colour resource id in this module's R class. Matching is exact and
     * case-sensitive, so "BLUE" gives R.color.blue, but "blue" or " BLUE" gives -1.
     */
    private int colorSwitch(String color) {
        if (color.equals("RED")){
            return R.color.red;
        } else if (color.equals("GREEN")){
            return R.color.green;
        } else if (color.equals("BLUE")){
            return R.color.blue;
        } else if (color.equals("BLACK")) {
            return R.color.black;
        } else if (color.equals("WHITE")) {
            return R.color.white;
        }
        return -1;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // Cancelling a share uses one-shot invoke, so this callback is not kept alive afterwards.
        Log.e("qqq" , "ShareAction" + " onCancel ");
        showLog("doShare onCancel",null);
        JSONObject data = new JSONObject();
        data.put("type","onCancel");
        if(mJsCallback != null){
            mJsCallback.invoke(data);
        }
    }

    /**
     * True only for a non-null string with at least one character; null and "" both count as
     * empty.
     */
    private boolean isNotEmpty(String str){
        if(!TextUtils.isEmpty(str)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * String overload, used for share field logs and also chosen for a null literal argument.
     */
    private void showLog(String name,String value){
        Log.e(TAG," shareParams " + name + " ===> " + value);
    }

    /**
     * Object overload, used for the maps and throwables passed in by the listeners.
     */
    private void showLog(String name,Object object){
        Log.e(TAG,name + " ===> " + object);
    }


    /**
     * Turns the numeric code string into the name passed to ShareSDK.getPlatform and
     * setPlatformDevInfo. Integer.parseInt throws NumberFormatException for null, empty or
     * non-numeric text, so "22" works but "22 " with a space throws. Code 0 and any code without a
     * case give null.
     */
    private String switchPlatform(String platCode) {
        int code = Integer.parseInt(platCode);
        String platformByCode = null;
        switch (code) {
            case 1:
                platformByCode = "SinaWeibo";
                break;
            case 11:
                platformByCode = "Twitter";
                break;
            case 18:
                platformByCode = "Email";
                break;
            case 6:
                platformByCode = "QZone";
                break;
            case 7:
                platformByCode = "Renren";
                break;
            case 22:
                platformByCode = "Wechat";
                break;
            case 23:
                platformByCode = "WechatMoments";
                break;
            case 24:
                platformByCode = "QQ";
                break;
            case 8:
                platformByCode = "KaiXin";
                break;
            case 0:
                platformByCode = null;
                break;
            case 10:
                platformByCode = "Facebook";
                break;
            case 56:
                platformByCode = "Reddit";
                break;
            case 55:
                platformByCode = "Cmcc";
                break;
            case 57:
                platformByCode = "Telecom";
                break;
            case 48:
                platformByCode = "Bluetooth";
                break;
            case 44:
                platformByCode = "KakaoTalk";
                break;
            case 14:
                platformByCode = "GooglePlus";
                break;
            case 2:
                platformByCode = "TencentWeibo";
                break;
            case 5:
                platformByCode = "Douban";
                break;
            case 51:
                platformByCode = "AlipayMoments";
                break;
            case 54:
                platformByCode = "Meipai";
                break;
            case 52:
                platformByCode = "Dingding";
                break;
            case 58:
                platformByCode = "Douyin";
                break;
            case 42:
                platformByCode = "Line";
                break;
            case 39:
                platformByCode = "YixinMoments";
                break;
            case 59:
                platformByCode = "Accountkit";
                break;
            case 45:
                platformByCode = "KakaoStory";
                break;
            case 37:
                platformByCode = "WechatFavorite";
                break;
            case 12:
                platformByCode = "Evernote";
                break;
            case 35:
                platformByCode = "Dropbox";
                break;
            case 41:
                platformByCode = "Mingdao";
                break;
            case 25:
                platformByCode = "Instapaper";
                break;
            case 36:
                platformByCode = "VKontakte";
                break;
            case 46:
                platformByCode = "FacebookMessenger";
                break;
            case 50:
                platformByCode = "Alipay";
                break;
            case 53:
                platformByCode = "Youtube";
                break;
            case 43:
                platformByCode = "WhatsApp";
                break;
            case 38:
                platformByCode = "Yixin";
                break;
            case 30:
                platformByCode = "Pinterest";
                break;
            case 34:
                platformByCode = "Flickr";
                break;
            case 17:
                platformByCode = "Tumblr";
                break;
            case 16:
                platformByCode = "LinkedIn";
                break;
            case 15:
                platformByCode = "Instagram";
                break;
            case 13:
                platformByCode = "FourSquare";
                break;
            case 27:
                platformByCode = "YouDao";
                break;
            case 26:
                platformByCode = "Pocket";
                break;
            default:
                platformByCode = null;
                break;
        }
        return platformByCode;
    }

    /**
     * Names the manifest meta-data entry that holds the app key, for codes 22, 1, 24, 10 and 11
     * only; any other code gives null. Integer.valueOf throws on non-numeric input, which in
     * doShare ends in its catch.
     */
    private String getKeyByPlat(String platCode){
        String key = null;
        switch (Integer.valueOf(platCode)){
            case 22:
                key = "Wechat_AppKey";
                break;
            case 1:
                key = "SinaWei_AppKey";
                break;
            case 24:
                key = "QQ_AppKey";
                break;
            case 10:
                key = "Facebook_AppKey";
                break;
            case 11:
                key = "Twitter_AppKey";
                break;
        }
        return key;
    }

    /**
     * Covers the same five codes as getKeyByPlat but names the secret entry; other codes give
     * null.
     */
    private String getSecretByPlat(String platCode){
        String secret = null;
        switch (Integer.valueOf(platCode)){
            case 22:
                secret = "Wechat_AppSecret";
                break;
            case 1:
                secret = "SinaWei_AppSecret";
                break;
            case 24:
                secret = "QQ_AppSecret";
                break;
            case 10:
                secret = "Facebook_AppSecret";
                break;
            case 11:
                secret = "Twitter_AppSecret";
                break;
        }
        return secret;
    }

    /**
     * Only codes 1, 10 and 11 have a callback URI entry; codes 22 and 24, which have keys and
     * secrets, get null here.
     */
    private String getCallbackUriByPlat(String platCode){
        String key = null;
        switch (Integer.valueOf(platCode)){
            case 1:
                key = "SinaWei_CallbackUri";
                break;
            case 10:
                key = "Facebook_CallbackUri";
                break;
            case 11:
                key = "Twitter_CallbackUri";
                break;
        }
        return key;
    }

    /**
     * Four codes have an entry here: 24 is included, unlike getCallbackUriByPlat, while 22 is not.
     */
    private String getShareByAppClientByPlat(String platCode){
        String key = null;
        switch (Integer.valueOf(platCode)){
            case 1:
                key = "SinaWei_shareByAppClient";
                break;
            case 10:
                key = "Facebook_shareByAppClient";
                break;
            case 11:
                key = "Twitter_shareByAppClient";
                break;
            case 24:
                key = "QQ_shareByAppClient";
                break;
        }
        return key;
    }

}
