/*
 * WeChat communicates with the app through this Activity, which extends ShareSDK's
 * WechatHandlerActivity. A get-message request brings the app back to the front through its own
 * launch intent. A show-message request whose media object is a WXAppExtendObject shows that
 * object's extInfo in a short toast. Other messages are ignored.
 */
package com.mob.uniplugin_sharesdk.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            //使用WeChatHandlerActivity处理与微信通信的请求
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        //从微信启动第三方app时会回调此方法，app可以根据msg里的参数来做一些判断和处理操作
        if (msg != null) {
            if (msg.mediaObject != null
                    && (msg.mediaObject instanceof WXAppExtendObject)) {
                WXAppExtendObject app = (WXAppExtendObject) msg.mediaObject;
                Toast.makeText(this, app.extInfo, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
