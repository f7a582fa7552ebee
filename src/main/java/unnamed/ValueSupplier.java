package unnamed;

public interface ValueSupplier<R> {

    R get(boolean accurate);

}
