package app.contract;

public interface Cancellable {
}
