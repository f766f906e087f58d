/*
 * Mutable int position box; the constructor always replaces the -1 default.
 */
package app.model;

public class Position {
    public int position = -1;
    public Position(int position){
        this.position = position;
    }
}
