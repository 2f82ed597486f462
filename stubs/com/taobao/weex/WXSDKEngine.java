// Stand-in for the Weex engine that the uni-app host runs (not served by any registry): it keeps
// each registered module class under its name, so that the host finds it by that name.
package com.taobao.weex;

import com.taobao.weex.common.WXException;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    private static final Map<String, Class<? extends DestroyableModule>> modules = new HashMap<>();

    public static synchronized void registerModule(String moduleName,
            Class<? extends DestroyableModule> moduleClass) throws WXException {
        if (moduleName == null || moduleName.isEmpty() || moduleClass == null) {
            throw new WXException("Invalid module: " + moduleName + " -> " + moduleClass);
        }
        modules.put(moduleName, moduleClass);
    }

    /** The module class registered under moduleName, or null. */
    public static synchronized Class<? extends DestroyableModule> getModule(String moduleName) {
        return modules.get(moduleName);
    }

    /** A module that JS calls through its instance; the host sets mWXSDKInstance. */
    public abstract static class DestroyableModule {
        public WXSDKInstance mWXSDKInstance;

        public abstract void destroy();
    }
}
