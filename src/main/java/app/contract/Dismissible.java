package app.contract;

public interface Dismissible {
}
