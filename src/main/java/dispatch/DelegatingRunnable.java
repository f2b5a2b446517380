package dispatch;

import com.alsania.downloader.VideoInfoParserManager;
import com.alsania.downloader.listener.IVideoInfoListener;
import com.alsania.downloader.model.VideoTaskItem;

import java.util.Map;

// Runs one of several deferred calls, chosen by action, with the stored receiver and arguments.
public final class DelegatingRunnable implements Runnable {
    /**
     * Selected which call run() made; only the parser's call is left, whatever the value.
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
            default:
            ((VideoInfoParserManager) this.receiver).parseVideoInfo((VideoTaskItem) this.firstArg, (IVideoInfoListener) this.secondArg, (Map) this.thirdArg);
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
