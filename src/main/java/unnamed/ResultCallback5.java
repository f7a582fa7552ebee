/*
 * Callback delivering a result as an integer code and a string message.
 */
package unnamed;

public interface ResultCallback5 {
    void onCode(int p0);
    void onMessage(String p0);
}
