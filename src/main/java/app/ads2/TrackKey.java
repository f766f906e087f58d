/*
 * Track key whose equality ignores letter case and surrounding whitespace of name, while rank
 * plays no part.
 */
package app.ads2;

public class TrackKey {
    public String name;
    public int rank;

    @Override
    public boolean equals(Object obj) {
        // For example, " My Song " and "my song" compare equal here.
        if (((TrackKey) obj).name.toLowerCase().trim().equals(this.name.toLowerCase().trim())) {
            return true;
        }
        return false;
    }
}
