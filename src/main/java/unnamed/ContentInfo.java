/*
 * Mutable holder for four string attributes of a content item (description, name, path and url),
 * each with a getter and setter; fields stay null until set, and no value is checked.
 */
package unnamed;

public class ContentInfo {
    private String description;
    private String name;
    private String path;
    private String url;

    public String getDescription() {
        return this.description;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public String getPath() {
        return this.path;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public String getUrl() {
        return this.url;
    }

    public void setDescription(String str) {
        this.description = str;
    }
}
