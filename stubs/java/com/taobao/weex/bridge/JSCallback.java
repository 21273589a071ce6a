// Stands in for the uni-app runtime: a callback into the page's script.
package com.taobao.weex.bridge;

public interface JSCallback {
    void invokeAndKeepAlive(Object data);
}
