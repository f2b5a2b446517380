package dispatch;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.alsania.downloader.VideoInfoParserManager;
import com.alsania.downloader.listener.IVideoInfoListener;
import com.alsania.downloader.model.VideoTaskItem;

import java.util.Map;

// Runs one of several deferred calls, chosen by action, with the stored receiver and arguments.
public final class DelegatingRunnable implements Runnable {
    /**
     * Selects which call run() makes: 0, 1, or any other value for the third call.
     */
    public final int action;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Arguments are stored as Object and cast only here, so a type that does not match action
     * fails with ClassCastException when run, not when constructed.
     */
    @Override
    public final void run() {
        switch (this.action) {
            case 0:
            DefaultScheduler.a((DefaultScheduler) this.receiver, (TransportContext) this.firstArg, (TransportScheduleCallback) this.secondArg, (EventInternal) this.thirdArg);
            break;
            case 1:
            MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.receiver, (MediaSourceEventListener) this.firstArg, (MediaSource.MediaPeriodId) this.secondArg, (MediaSourceEventListener.MediaLoadData) this.thirdArg);
            break;
            default:
            VideoInfoParserManager.a((VideoInfoParserManager) this.receiver, (VideoTaskItem) this.firstArg, (IVideoInfoListener) this.secondArg, (Map) this.thirdArg);
            break;
        }
    }

    /**
     * Arguments follow receiver in the order the chosen call takes them.
     */
    public DelegatingRunnable(int action, Object receiver, Object firstArg, Object secondArg, Object thirdArg) {
        this.action = action;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }
}
