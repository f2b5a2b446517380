// Stand-in for the player SDK, a renderer that is not rebuilt here (see CommonPlayer).
package com.jeffmony.playersdk;

public interface IPlayer {
    long getCurrentPosition();

    long getDuration();

    interface OnPreparedListener {
        void onPrepared(IPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IPlayer mp, int width, int height, int rotation,
                                float widthScaleRatio, float heightScaleRatio);
    }

    interface OnErrorListener {
        void onError(IPlayer mp, int what, String msg);
    }

    interface OnCompletionListener {
        void onCompletion(IPlayer mp);
    }
}
