/*
 * Registers MobShareSDKModule with the Weex engine under the name "mob_sharesdk" when the
 * Application is created. JavaScript calls the module's methods by that name.
 */
package com.mob.uniplugin_sharesdk;

import android.app.Application;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import io.dcloud.weex.AppHookProxy;

public class ShareSDK_AppProxy implements AppHookProxy {

    @Override
    public void onCreate(Application mainApp) {
        try {
            WXSDKEngine.registerModule("mob_sharesdk", MobShareSDKModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }
}
