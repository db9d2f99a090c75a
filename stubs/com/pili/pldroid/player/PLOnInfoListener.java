// Stand-in for the PLDroidPlayer info callback (10002 is sent when the first video frame is rendered).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
