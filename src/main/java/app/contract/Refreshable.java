package app.contract;

public interface Refreshable {
}
