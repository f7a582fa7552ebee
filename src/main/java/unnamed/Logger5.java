/*
 * Logging contract: a message with a level string, or an error with its exception.
 */
package unnamed;

public interface Logger5 {
  void log(String level, String msg);

  void error(String level, String msg, Exception e);
}
