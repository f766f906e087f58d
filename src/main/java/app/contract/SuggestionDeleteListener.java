/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package app.contract;

public interface SuggestionDeleteListener {
}
