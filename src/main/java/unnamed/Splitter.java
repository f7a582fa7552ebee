package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.CharMatcher;
import com.google.common.base.Joiner;
import com.google.common.collect.AbstractIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * An object that divides strings (or other{@code CharSequence} objects) into substrings using a
 * separator character, string, matcher or{@link Pattern}, or into pieces of a fixed length.
 */
@GwtCompatible(emulated = true)
public final class Splitter {
    private final Strategy strategy;
    private final boolean omitEmptyStrings;
    private final CharMatcher trimmer;
    private final int limit;

    private Splitter(Strategy strategy) {
        this(strategy, false, CharMatcher.none(), Integer.MAX_VALUE);
    }

    private Splitter(Strategy strategy, boolean omitEmptyStrings, CharMatcher trimmer, int limit) {
        this.strategy = strategy;
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimmer = trimmer;
        this.limit = limit;
    }

    /**
     * Returns a splitter that divides strings into pieces of the given length.
     * The last piece may be shorter.
     *
     * @param length the desired length of pieces after splitting, a positive
     *               integer
     * @return a splitter, with default settings, that can split into segments of
     * a fixed length
     */
    public static Splitter fixedLength(final int length) {
        Checks.checkArgument(length > 0, "The length may not be less than 1");

        return new Splitter(new Strategy() {
            @Override
            public SplitterIterator split(final Splitter splitter, final CharSequence sequence) {
                return new SplitterIterator(splitter, sequence) {
                    @Override
                    public int separatorStart(int start) {
                        int nextChunkStart = start + length;
                        return (nextChunkStart < sequence.length()) ? nextChunkStart : -1;
                    }

                    @Override
                    public int separatorEnd(int separatorPosition) {
                        return separatorPosition;
                    }
                };
            }
        });
    }

    /**
     * Returns a splitter that considers any single character matched by the
     * given matcher to be a separator.
     *
     * @param separatorMatcher the matcher that recognizes separator characters
     * @return a splitter, with default settings, that uses this matcher
     */
    public static Splitter on(final CharMatcher separatorMatcher) {
        Checks.checkNotNull(separatorMatcher);

        return new Splitter(new Strategy() {
            @Override
            public SplitterIterator split(final Splitter splitter, final CharSequence sequence) {
                return new SplitterIterator(splitter, sequence) {
                    @Override
                    public int separatorStart(int start) {
                        return separatorMatcher.indexIn(sequence, start);
                    }

                    @Override
                    public int separatorEnd(int separatorPosition) {
                        return separatorPosition + 1;
                    }
                };
            }
        });
    }

    /**
     * Returns a splitter that considers any subsequence matching the given
     * regular expression to be a separator.
     *
     * <p>The pattern may not match the empty string.
     */
    @GwtIncompatible
    public static Splitter onRegex(String separatorPattern) {
        return onPattern(RegexPattern.compile(separatorPattern));
    }

    /**
     * Returns a splitter that considers any subsequence matching a given pattern
     * (regular expression) to be a separator.
     *
     * @param separatorPattern the pattern that determines whether a subsequence
     *                         is a separator. This pattern may not match the empty string.
     * @return a splitter, with default settings, that uses this pattern
     */
    @GwtIncompatible
    public static Splitter onPattern(Pattern separatorPattern) {
        return onPattern(new JdkPattern(separatorPattern));
    }

    private static Splitter onPattern(final RegexPattern separatorPattern) {
        Checks.checkArgument(!separatorPattern.matcher("").matches(), "The pattern may not match the empty string: %s", separatorPattern);

        return new Splitter(new Strategy() {
            @Override
            public SplitterIterator split(final Splitter splitter, final CharSequence sequence) {
                final RegexMatcher matcher = separatorPattern.matcher(sequence);
                return new SplitterIterator(splitter, sequence) {
                    @Override
                    public int separatorStart(int start) {
                        return matcher.find(start) ? matcher.start() : -1;
                    }

                    @Override
                    public int separatorEnd(int separatorPosition) {
                        return matcher.end();
                    }
                };
            }
        });
    }

    /**
     * Returns a splitter that divides strings into pieces using the given
     * separator. For example,{@code Splitter.onChar(',').splitToList("foo,bar,qux")} divides{@code String} values into the three sequences{@code "foo"},{@code "bar"}, and{@code "qux"}.
     *
     * @param separator the character to recognize as a separator
     * @return a splitter, with default settings, that recognizes that separator
     */
    public static Splitter onChar(char separator) {
        return on(CharMatcher.is(separator));
    }

    /**
     * Returns a splitter that divides strings into pieces using the given
     * separator. The separator may not be the empty string.
     *
     * @param separator the string to recognize as a separator
     * @return a splitter, with default settings, that recognizes that separator
     */
    public static Splitter on(final String separator) {
        Checks.checkArgument(separator.length() != 0, "The separator may not be the empty string.");
        if (separator.length() == 1) {
            return onChar(separator.charAt(0));
        }
        return new Splitter(new Strategy() {
            public SplitterIterator split(final Splitter splitter, final CharSequence toSplit) {
                return new SplitterIterator(splitter, toSplit) {
                    public int separatorStart(int start) {
                        int separatorLength = separator.length();
                        int p = start;
                        int last = toSplit.length() - separatorLength;

                        label:
                        while (p <= last) {
                            for (int i = 0; i < separatorLength; ++i) {
                                if (toSplit.charAt(i + p) != separator.charAt(i)) {
                                    ++p;
                                    continue label;
                                }
                            }

                            return p;
                        }

                        return -1;
                    }

                    public int separatorEnd(int separatorPosition) {
                        return separatorPosition + separator.length();
                    }
                };
            }
        });
    }

    /**
     * Returns an iterator over the strings produced by splitting the given
     * sequence on this splitter.
     */
    private Iterator<String> splitIterator(CharSequence sequence) {
        return strategy.split(this, sequence);
    }

    public abstract static class SplitterIterator extends AbstractIterator<String> {
        public final CharSequence sequence;
        public final CharMatcher trimmer;
        public final boolean omitEmptyStrings;
        public int offset = 0;
        public int limit;

        public SplitterIterator(Splitter splitter, CharSequence sequence) {
            this.trimmer = getTrimmer(splitter);
            this.omitEmptyStrings = getOmitEmptyStrings(splitter);
            this.limit = getLimit(splitter);
            this.sequence = sequence;
        }

        @Override
        public String computeNext() {
            int end;
            int nextStart = offset;
            while (offset != -1) {
                int start = nextStart;
                end = separatorStart(offset);
                if (end == -1) {
                    end = sequence.length();
                    offset = -1;
                } else {
                    offset = separatorEnd(end);
                }
                if (offset == nextStart) {
                    offset++;
                    if (offset > sequence.length()) {
                        offset = -1;
                    }
                    continue;
                }

                while (start < end && trimmer.matches(sequence.charAt(start))) {
                    start++;
                }
                while (end > start && trimmer.matches(sequence.charAt(end - 1))) {
                    end--;
                }

                if (omitEmptyStrings && start == end) {
                    // Keep looking
                    nextStart = offset;
                } else {
                    if (limit == 1) {
                        // The limit has been reached, return the rest of the sequence
                        end = sequence.length();
                        offset = -1;
                        // Trim the end of the rest
                        while (end > start && trimmer.matches(sequence.charAt(end - 1))) {
                            end--;
                        }
                    } else {
                        limit--;
                    }
                    return sequence.subSequence(start, end).toString();
                }
            }
            return endOfData();
        }

        public abstract int separatorStart(int start);

        public abstract int separatorEnd(int separatorPosition);
    }

    public static boolean getOmitEmptyStrings(Splitter splitter) {
        return splitter.omitEmptyStrings;
    }

    public static CharMatcher getTrimmer(Splitter splitter) {
        return splitter.trimmer;
    }

    public static int getLimit(Splitter splitter) {
        return splitter.limit;
    }

    public static Iterator iterate(Splitter splitter, CharSequence charSequence) {
        return splitter.splitIterator(charSequence);
    }

    /**
     * Returns a{@code MapSplitter} which splits entries based on this
     * splitter, and splits entries into keys and values using the specified
     * separator.
     */
    @Beta
    public MapSplitter withKeyValueSeparator(char separator) {
        return withKeyValueSeparator(onChar(separator));
    }

    /**
     * Splits{@code sequence} into string components and makes them available
     * through an{@link Iterator}, which may be lazily evaluated. If you want
     * an eagerly computed{@link List}, use{@link #splitToList(CharSequence)}.
     *
     * @param sequence the sequence of characters to split
     * @return an iteration over the segments split from the parameter.
     */
    public Iterable<String> splitToIterable(final CharSequence sequence) {
        Checks.checkNotNull(sequence);
        return new Iterable<String>() {
            @Override
            public Iterator<String> iterator() {
                return Splitter.iterate(Splitter.this, sequence);
            }

            @Override
            public String toString() {
                return Joiner.on(", ")
                        .appendTo(new StringBuilder().append('['), this)
                        .append(']')
                        .toString();
            }
        };
    }

    /**
     * Returns a splitter that behaves equivalently to{@code this} splitter, but
     * stops splitting after it reaches the limit. The limit defines the maximum
     * number of items returned by the iterator, or the maximum size of the list
     * returned by{@link #splitToList}.
     * <p>
     * <p>The limit must be a positive integer.
     */
    public Splitter withLimit(int limit) {
        Checks.checkArgument(limit > 0, "must be greater than zero: %s", limit);
        return new Splitter(strategy, omitEmptyStrings, trimmer, limit);
    }

    /**
     * Returns a splitter that behaves equivalently to{@code this} splitter, and
     * automatically removes leading and trailing whitespace from all split strings.
     */
    public Splitter trimResults() {
        return withTrimmer(CharMatcher.whitespace());
    }

    /**
     * Returns a splitter that behaves equivalently to{@code this} splitter, and
     * removes leading and trailing characters matched by{@code trimmer} from all split strings.
     */
    public Splitter withTrimmer(CharMatcher trimmer) {
        Checks.checkNotNull(trimmer);
        return new Splitter(strategy, omitEmptyStrings, trimmer, limit);
    }

    /**
     * Divides the input string into a list.
     *
     * @param sequence the sequence of characters to split
     * @return an immutable list of the segments split from the parameter
     */
    @Beta
    public List<String> splitToList(CharSequence sequence) {
        Checks.checkNotNull(sequence);

        Iterator<String> iterator = splitIterator(sequence);
        List<String> result = new ArrayList();

        while (iterator.hasNext()) {
            result.add((String) iterator.next());
        }

        return Collections.unmodifiableList(result);
    }

    /**
     * Returns a splitter that behaves equivalently to{@code this} splitter but
     * automatically omits empty strings from the results.
     */
    public Splitter omitEmptyStrings() {
        return new Splitter(strategy, true, trimmer, limit);
    }

    /**
     * Returns a{@code MapSplitter} which splits entries based on this
     * splitter, and splits entries into keys and values using the given
     * splitter.
     */
    @Beta
    public MapSplitter withKeyValueSeparator(Splitter keyValueSplitter) {
        return new MapSplitter(this, keyValueSplitter);
    }

    /**
     * Returns a{@code MapSplitter} which splits entries based on this
     * splitter, and splits entries into keys and values using the specified
     * separator.
     */
    @Beta
    public MapSplitter withKeyValueSeparatorString(String separator) {
        return withKeyValueSeparator(on(separator));
    }

    /**
     * A strategy for splitting strings into iterators of{@code String}
     * instances.
     */
    public interface Strategy {
        Iterator<String> split(Splitter splitter, CharSequence charSequence);
    }

    @Beta
    public static final class MapSplitter {
        private static final String INVALID_ENTRY_MESSAGE = "Chunk [%s] is not a valid entry";
        private final Splitter outerSplitter;
        private final Splitter entrySplitter;

        /**
         * Splits{@code sequence} into substrings, splits each substring into
         * a key and a value, and returns an unmodifiable map with each of the entries.
         * <p>
         * <p>Fails if a chunk does not split into exactly a key and a value,
         * or if the map would get duplicate keys.
         */
        public Map<String, String> split(CharSequence sequence) {
            Map<String, String> kvs = new LinkedHashMap<String, String>();
            for (String str : this.outerSplitter.splitToIterable(sequence)) {
                Iterator<String> sides = Splitter.iterate(this.entrySplitter, str);

                Checks.checkArgument(sides.hasNext(), INVALID_ENTRY_MESSAGE, str);
                String key = sides.next();
                Checks.checkArgument(!kvs.containsKey(key), "Duplicate key [%s] found.", key);

                Checks.checkArgument(sides.hasNext(), INVALID_ENTRY_MESSAGE, str);
                String value = sides.next();
                kvs.put(key, value);

                Checks.checkArgument(!sides.hasNext(), INVALID_ENTRY_MESSAGE, str);
            }
            return Collections.unmodifiableMap(kvs);
        }

        private MapSplitter(Splitter outerSplitter, Splitter entrySplitter) {
            this.outerSplitter = outerSplitter;
            this.entrySplitter = Checks.checkNotNull(entrySplitter);
        }
    }
}
