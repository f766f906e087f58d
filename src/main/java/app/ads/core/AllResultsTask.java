/*
 * Collects the value of each child TaskResult in list order and passes that list to the inherited
 * combine method, which yields the single Boolean result.
 */
package app.ads.core;

import java.util.ArrayList;

public final class AllResultsTask extends BooleanTask {
    /**
     * Child TaskResults.
     */
    public ArrayList<TaskResult> items = new ArrayList<>();

    /**
     * Combines the values of all children.
     */
    @Override
    public final Boolean allTrue() {
        ArrayList<Boolean> stats = new ArrayList<>();
        for (TaskResult tr : items) {
            stats.add(tr.value);
        }
        return combine(stats);
    }
}
