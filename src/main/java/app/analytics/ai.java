package app.analytics;

/**
 * Implemented by af, which also keeps a field of this type.
 */
public interface ai {

    void a(aj item);

    void b();



}
