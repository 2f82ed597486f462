// Stand-in for the uni-app host (not served by any registry): the hook it calls on each plug-in
// when the app starts.
package io.dcloud.weex;

import android.app.Application;

public interface AppHookProxy {
    void onCreate(Application mainApp);
}
