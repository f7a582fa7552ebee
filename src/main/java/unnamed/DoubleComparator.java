package unnamed;

public class DoubleComparator {

    public int compare2(double first, double second) {
        if (first == second) return 0;
        return first > second ? -1 : 1;
    }
}
