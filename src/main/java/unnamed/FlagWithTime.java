/*
 * Plain mutable holder pairing a boolean flag with a long timestamp.
 */
package unnamed;

public class FlagWithTime {
    public boolean flag;
    public long timestamp;
}
