package app.contract.extra;

public interface Tagged {
}
