package unnamed;

/**
 * Represents source file info.
 *
 */
public class SourceInfo {

    /** Source uri */
    public final String url;
    /** Source length */
    public final long length;
    /** Source mime-type */
    public final String mime;

    /**
     * @param url url of source
     * @param length length of source
     * @param mime mime-type of source
     */
    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    @Override
    public String toString() {
        return "SourceInfo{" +
                "url='" + url + '\'' +
                ", length=" + length +
                ", mime='" + mime + '\'' +
                '}';
    }
}
