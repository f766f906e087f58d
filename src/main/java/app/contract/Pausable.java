package app.contract;

public interface Pausable {
}
