package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

/** Stand-in for TakePhoto's CompressConfig (not served): wraps the compression limits. */
public class CompressConfig {

    private final LubanOptions lubanOptions;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }
}
