// Stand-in for the Weex engine (not served by any registry): the JS function a module answers.
package com.taobao.weex.bridge;

public interface JSCallback {
    /** Answers once; the JS side drops the callback afterwards. */
    void invoke(Object data);

    /** Answers and keeps the callback for further answers. */
    void invokeAndKeepAlive(Object data);
}
