package unnamed;

/**
 * An error to report: where it happened (tag) and what went wrong (message).
 */
public class ErrorInfo {
    public String tag;
    public String message;
}
