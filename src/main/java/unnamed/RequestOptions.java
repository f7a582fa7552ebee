/*
 * Holds a title, a content text and a cancelable flag. Each setter returns this so calls can
 * chain.
 */
package unnamed;

public class RequestOptions {

    private String content;
    private String title;

    /**
     * Cancelable by default. Title and content start null.
     */
    private boolean cancelable = true;

    public boolean isCancelable() {
        return cancelable;
    }

    public RequestOptions setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public RequestOptions setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public RequestOptions setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }
}
