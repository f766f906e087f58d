/*
 * Immutable pair of a creative id and its demand source, both set once in the constructor and
 * possibly null.
 */
package app.config2;

/**
 * The creative information class.
 *
 */
public class CreativeInfo {

    public final String id;
    public final String demandSource;

    public CreativeInfo(String id, String demandSource) {
        this.id = id;
        this.demandSource = demandSource;
    }

    @Override
    public String toString() {
        // Both values are quoted, and a null value prints as the text null.
        return "CreativeInfo{" +
                "id='" + id + '\'' +
                ", demandSource='" + demandSource + '\'' +
                '}';
    }
}
