/*
 * Single-method contract that turns one input string into a generated string.
 */
package unnamed;

public interface TextGenerator {

    String generate(String flags);

}
