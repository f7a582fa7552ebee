/*
 * Public mutable fields with no behaviour, on top of RequestConfig2, plus status-code constants.
 */
package unnamed;

import java.util.List;

public class ItemModel extends RequestConfig2 {
  public String authorName;
  public String avatarUrl;
  /**
   * Boxed, so it can be null, unlike the primitive fields.
   */
  public Long timestamp;
  public String title;
  public String description;
  public String slug;
  public boolean hasMore;
  public int count;
  public boolean isEnabled;
  public String nextCursor;
  public boolean isVisible;
  public boolean isPinned;
  public List<String> tags;
  public boolean flagged;

  /**
   * 200 and 500 match the HTTP OK and server-error statuses, and the negative codes fall outside
   * the HTTP range.
   */
  public interface ResponseCode {
    int STATUS_UNKNOWN = -1;
    int STATUS_CANCELLED = -2;

    int STATUS_OK = 200;
    int STATUS_SERVER_ERROR = 500;
  }
}
