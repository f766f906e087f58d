/*
 * Formats elapsed time as text: saved elapsedMillis plus, while running, the time since startTime,
 * both read under the object's lock.
 */
package app.model.manager;

public class StopWatch {
    public long startTime;
    public long elapsedMillis;
    public boolean running;

    @Override
    public String toString() {
        final long elapsed;
        synchronized (this) {
            final long currentTime = running ? System.currentTimeMillis() - startTime : 0;
            elapsed = currentTime + elapsedMillis;
        }

        final long millis = elapsed;

        return String.format("%d millis", millis);
    }
}
