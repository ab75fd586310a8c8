/*
 * Stand-in for androidx.work.OneTimeWorkRequest (androidx.work:work-runtime, served only as an AAR).
 */
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Keeps only id, worker class and delay; the library's builder also sets constraints, input data,
 * tags.
 */
public final class OneTimeWorkRequest {
    final UUID id = UUID.randomUUID();
    final Class<? extends ListenableWorker> workerClass;
    final long delayMillis;

    OneTimeWorkRequest(Builder builder) {
        workerClass = builder.workerClass;
        delayMillis = builder.delayMillis;
    }

    public UUID getId() {
        return id;
    }

    public static final class Builder {
        private final Class<? extends ListenableWorker> workerClass;
        private long delayMillis;

        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.workerClass = workerClass;
        }

        public Builder setInitialDelay(long duration, TimeUnit unit) {
            delayMillis = unit.toMillis(duration);
            return this;
        }

        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(this);
        }
    }
}
