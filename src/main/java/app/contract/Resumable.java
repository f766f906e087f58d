package app.contract;

public interface Resumable {
}
