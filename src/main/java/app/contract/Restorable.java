package app.contract;

public interface Restorable {
}
