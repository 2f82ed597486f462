// Stand-in for the maker's WeChat handler in ShareSDK (not to be fetched). WeChat starts the
// subclass with this stand-in's own intent layout:
//   EXTRA_REQUEST: REQUEST_GET (WeChat asks the app for content) or REQUEST_SHOW (WeChat opens
//                  the app to show a message);
//   EXTRA_MESSAGE: the WXMediaMessage (Serializable) that came with the request.
// It hands the message to the matching callback, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQUEST = "wechat_request";
    public static final String EXTRA_MESSAGE = "wechat_message";
    public static final String REQUEST_GET = "get";
    public static final String REQUEST_SHOW = "show";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        WXMediaMessage msg = (WXMediaMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        String request = intent.getStringExtra(EXTRA_REQUEST);
        if (REQUEST_GET.equals(request)) {
            onGetMessageFromWXReq(msg);
        } else if (REQUEST_SHOW.equals(request)) {
            onShowMessageFromWXReq(msg);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
