// The start: plays the uni-app host's part, and no more, under Robolectric (Android's host here).
// It registers the plug-in as the host does at start-up, looks the module "mob_sharesdk" up, makes
// it on an Activity and hands it, one by one, the JS calls in the JSON file named by the system
// property "calls" ([{"method": ..., "options": {...}}, ...]), printing every answer as JSON.
// Run it with the command in README.md; it asserts nothing and stays out of the plain test run.
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mob.uniplugin_sharesdk.ShareSDK_AppProxy;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        new ShareSDK_AppProxy().onCreate(RuntimeEnvironment.getApplication());
        WXSDKEngine.DestroyableModule module =
                WXSDKEngine.getModule("mob_sharesdk").getDeclaredConstructor().newInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        module.mWXSDKInstance = new WXSDKInstance(activity);

        JSONArray calls = JSON.parseArray(Files.readString(Path.of(System.getProperty("calls"))));
        for (int i = 0; i < calls.size(); i++) {
            JSONObject call = calls.getJSONObject(i);
            String name = call.getString("method");
            JSONObject options = call.containsKey("options") ? call.getJSONObject("options") : new JSONObject();
            System.out.println("> " + name + " " + options);
            Method method = jsMethod(module, name);
            if (method == null) {
                System.out.println("< " + name + ": no such method");
                continue;
            }
            JSCallback callback = new JSCallback() {
                @Override
                public void invoke(Object data) {
                    System.out.println("< " + name + " " + JSON.toJSONString(data));
                }

                @Override
                public void invokeAndKeepAlive(Object data) {
                    invoke(data);
                }
            };
            method.invoke(module, method.getParameterCount() == 0 ? new Object[0] : new Object[] {options, callback});
            // answers that come later arrive before the next call
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Method jsMethod(Object module, String name) {
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(JSMethod.class)) {
                return method;
            }
        }
        return null;
    }
}
