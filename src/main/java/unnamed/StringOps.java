package unnamed;

public interface StringOps {
    String concatenate(String originalString, String stringToAdd);

    boolean matches(String mainString, String targetString);

    String transform(String pattern, String replacement);
}
