/*
 * Passes each onResult call, with its success flag and error message, to the wrapped delegate; a
 * null delegate drops the result.
 */
package unnamed;

public class ForwardingCallback implements TextCallback {
    public final TextCallback delegate;

    public ForwardingCallback(TextCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onResult(boolean success, String errorMessage) {
        TextCallback parent = this.delegate;
        if (parent != null) {
            parent.onResult(success, errorMessage);
        }
    }
}
