/*
 * Describes the byte range of a download request and writes it as a Range header onto an
 * HttpConnection. Five factory methods cover an open range from an offset, the whole content from
 * zero, an explicit bounded range, and an empty range that writes nothing. They also cover a
 * defaults range that can switch the connection to HEAD when the library properties allow it.
 */
package unnamed;

import com.liulishuo.filedownloader.util.FileDownloadProperties;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.net.ProtocolException;

/**
 * 下载请求的Range信息。
 */
public class HttpRange {
    private static final String RANGE = "Range";
    /**
     * With this end the header reads "bytes=N-", meaning from N to the end of the resource.
     */
    public static final int UNSPECIFIED_END = -1;

    private final boolean isEmpty;

    /**
     * The starting position of the total Range.
     */
    public final long start;

    /**
     * The total end position of the entire Range.
     * 如果为{@link #UNSPECIFIED_END}表示不限定结束位置
     */
    public final long end;

    /**
     * The contentLength of this range.
     */
    public final long contentLength;

    /**
     * The current offset during download.
     */
    public final long currentOffset;

    /**
     * 为true且配置允许时，使用HEAD请求。
     */
    final private boolean useHead;

    /**
     * 以{@code start, currentOffset, end}创建一个{@link HttpRange}。
     *
     * @param start         开始位置
     * @param currentOffset 当前的偏移量
     * @param end           结束位置
     * @param contentLength 要下载的内容长度
     */
    private HttpRange(long start, long currentOffset, long end, long contentLength) {
        this(start, currentOffset, end, contentLength, false);
    }

    private HttpRange(long start, long currentOffset, long end, long contentLength, boolean isEmpty) {
        // An empty range must have start and end of 0, which the empty factory meets.
        if ((start != 0 || end != 0) && isEmpty) {
            throw new IllegalArgumentException();
        }

        this.start = start;
        this.currentOffset = currentOffset;
        this.end = end;
        this.contentLength = contentLength;
        this.isEmpty = isEmpty;

        // Only the no-argument constructor turns on useHead.
        useHead = false;
    }

    /**
     * All values are zero and the range is not empty. addRangeHeader therefore writes "bytes=0-0",
     * because end 0 differs from UNSPECIFIED_END.
     */
    private HttpRange() {
        this.start = 0;
        this.currentOffset = 0;
        this.end = 0;
        this.contentLength = 0;
        this.isEmpty = false;
        useHead = true;
    }

    public void addRangeHeader(HttpConnection connection) throws ProtocolException {
        // An empty range adds no header and leaves the request method unchanged.
        if (isEmpty) {
            return;
        }

        // HEAD is used only when this range was built by defaults and the library's
        // trialConnectionHeadMethod property is set.
        if (useHead && FileDownloadProperties.getImpl().trialConnectionHeadMethod) {
            connection.setMethod("HEAD");
        }

        // The header starts at currentOffset, not start. For example, start 0, offset 500, end 999
        // gives "bytes=500-999", while an end of -1 gives "bytes=500-".
        connection.addHeader(RANGE, end == UNSPECIFIED_END ? FileDownloadUtils.formatString("bytes=%d-", currentOffset) :
                FileDownloadUtils.formatString("bytes=%d-%d", currentOffset, end));
    }

    @Override
    public String toString() {
        // An unspecified end appears here as -1.
        return FileDownloadUtils.formatString("range[%d, %d) current offset[%d]", start, end, currentOffset);
    }

    public static class Factory {
        public static HttpRange withoutEnd(long start, long currentOffset, long contentLength) {
            return new HttpRange(start, currentOffset, UNSPECIFIED_END, contentLength);
        }

        public static HttpRange empty() {
            return new HttpRange(0, 0, 0, 0, true);
        }

        public static HttpRange withLength(long contentLength) {
            // Covers the whole content: offset 0 and no end, which gives "bytes=0-".
            return new HttpRange(0, 0, UNSPECIFIED_END, contentLength);
        }

        public static HttpRange ofRange(long start, long currentOffset, long end, long contentLength) {
            return new HttpRange(start, currentOffset, end, contentLength);
        }

        public static HttpRange defaults() {
            return new HttpRange();
        }
    }
}
