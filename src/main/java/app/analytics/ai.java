package app.analytics;

/**
 * Implemented by ItemDispatcher, which also keeps a field of this type.
 */
public interface ai {

    void handle(DispatchItem item);

    void flush();



}
