package unnamed;

/** The matcher of a {@link RegexPattern} over one input. */
public abstract class RegexMatcher {

    public abstract boolean matches();

    public abstract boolean find(int index);

    public abstract int start();

    public abstract int end();
}
