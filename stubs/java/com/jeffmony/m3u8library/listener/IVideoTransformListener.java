// Stand-in for the m3u8-to-mp4 tool, a native library that is not served here (see VideoProcessManager).
package com.jeffmony.m3u8library.listener;

public interface IVideoTransformListener {
    void onTransformProgress(float progress);

    void onTransformFinished();

    void onTransformFailed(Exception e);
}
