/*
 * Records the progress of one download block: which connection fetches it, its byte range and how
 * far it has got. Blocks become ContentValues rows under the key constants, and sumProgress adds
 * up the bytes fetched across a list of blocks.
 */
package unnamed;

import android.content.ContentValues;

import java.util.List;

/**
 * 单个下载分块的进度记录
 */
public class DownloadBlock {

    /**
     * Column names written by toContentValues; renaming one changes the stored field name.
     */
    public static final String ID_KEY = "id";
    public static final String CONNECTION_INDEX_KEY = "connectionIndex";
    public static final String START_OFFSET_KEY = "startOffset";
    public static final String CURRENT_OFFSET_KEY = "currentOffset";
    public static final String END_OFFSET_KEY = "endOffset";

    private int id;
    private int connectionIndex;
    /**
     * Byte positions. toString prints the range as start-inclusive and end-exclusive, and
     * currentOffset marks how far the block has been fetched.
     */
    private long startOffset;
    private long endOffset;
    private long currentOffset;

    /**
     * Adds currentOffset minus startOffset over all blocks. For example, [0,100) at 40 and
     * [100,200) at 150 give 40 + 50 = 90. An empty list gives 0.
     */
    public static long sumProgress(List<DownloadBlock> infoList) {
        long sum = 0;
        for (DownloadBlock info : infoList) {
            sum += info.getCurrentOffset() - info.getStartOffset();
        }
        return sum;
    }

    public int getId() {
        return id;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getEndOffset() {
        return endOffset;
    }

    /**
     * Builds one row holding all five fields under the constants above.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ID_KEY, id);
        values.put(CONNECTION_INDEX_KEY, connectionIndex);
        values.put(START_OFFSET_KEY, startOffset);
        values.put(CURRENT_OFFSET_KEY, currentOffset);
        values.put(END_OFFSET_KEY, endOffset);
        return values;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public int getConnectionIndex() {
        return connectionIndex;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setConnectionIndex(int connectionIndex) {
        this.connectionIndex = connectionIndex;
    }

    @Override
    public String toString() {
        // Shows the range half-open, with the end excluded, followed by the current offset.
        return StringFormat.format("id[%d] index[%d] range[%d, %d) current offset(%d)",
                id, connectionIndex, startOffset, endOffset, currentOffset);
    }
}
