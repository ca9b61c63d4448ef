/*
 * Wraps one value and hands that value, not the holder, to a visitor in accept.
 */
package unnamed;

public class ValueHolder<T> implements Visitable {
    private T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    @Override
    public void accept(ValueVisitor visitor) {
        visitor.visit(this.value);
    }
}
