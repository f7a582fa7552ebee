package unnamed;

/**
 * Single-method contract for anything that can be started without arguments.
 */
public interface Starter {

    void start();
}
