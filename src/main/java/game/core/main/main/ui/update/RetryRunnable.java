package game.core.main.main.ui.update;

/** Shows the update again once the activity has its window. */
public class RetryRunnable implements Runnable {
    private final DialogRunnable runnable;

    public RetryRunnable(DialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.activity.isFinishing())
            return;
        new DialogRunnable(runnable.update, runnable.activity.hasWindowFocus(), runnable.activity, runnable.download).run();
    }
}
