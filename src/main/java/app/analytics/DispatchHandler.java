package app.analytics;

/**
 * Implemented by ItemDispatcher, which also keeps a field of this type.
 */
public interface DispatchHandler {

    void handle(DispatchItem item);

    void flush();



}
