package unnamed;

public interface StringConstants {
    interface Labels {
        String TEXT = StringDecoder.decode("");
        interface LabelDetails { String TEXT = StringDecoder.decode(""); }
    }
    interface NestedStrings {
        String TEXT = StringDecoder.decode("");
        interface DeepStrings { String TEXT = StringDecoder.decode(""); }
    }
}
