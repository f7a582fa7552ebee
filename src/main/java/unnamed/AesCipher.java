package unnamed;

/**
 * The cipher behind StringDecryptor. The app's strings stay hidden here: transform gives back what it
 * is handed and decodes nothing.
 */
public class AesCipher implements StringOps {
    @Override
    public String concatenate(String originalString, String stringToAdd) {
        return originalString + stringToAdd;
    }

    @Override
    public boolean matches(String mainString, String targetString) {
        return mainString != null && mainString.equals(targetString);
    }

    @Override
    public String transform(String pattern, String replacement) {
        return pattern;
    }
}
