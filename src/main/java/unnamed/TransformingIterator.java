package unnamed;

import java.util.Iterator;

/**
 * 转换迭代器，用于将源迭代器的元素进行转换后输出
 * @param <T> 源迭代器的元素类型
 * @param <R> 转换后的元素类型
 */
public class TransformingIterator<T, R> extends AbstractIterator3<R> {
    private final Transformer2<? super T, ? extends R> mapper;
    private final Iterator<? extends T> source;

    /**
     * 构造函数，初始化源迭代器和转换函数
     * @param source 源迭代器
     * @param mapper 转换函数
     */
    public TransformingIterator(Iterator<? extends T> source, Transformer2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    /**
     * 判断是否有下一个元素
     * @return 如果源迭代器有下一个元素，则返回true，否则返回false
     */
    public boolean hasNext() {
        return this.source.hasNext();
    }

    @Override
    /**
     * 获取下一个转换后的元素
     * @return 转换后的元素
     */
    public R computeNext() {
        return this.mapper.apply(this.source.next());
    }
}
