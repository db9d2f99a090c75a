// Stand-in for the VasSonic diff-data callback.
package com.tencent.sonic.sdk;

public interface SonicDiffDataCallback {
    void callback(String resultData);
}
