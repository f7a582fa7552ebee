package unnamed;

/**
 * An event of a position's ad controller, heard by its dispatcher: its type, the price it carries and the
 * controller it came from.
 */
public class AdEvent2 {
    public final String type;
    public double price;
    public AdController source;

    public AdEvent2(String type) {
        this.type = type;
    }
}
