/*
 * Bounded queue for one producer thread and one consumer thread, held in a ring of slots where
 * null means free. Both indices only grow and are masked to a slot, so masking with length()-1
 * needs a power-of-two length. offer stores the element, then publishes the producer index. poll
 * publishes the consumer index, then frees the slot, and a non-null slot tells the consumer an
 * element is present.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimplePlainQueue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SimplePlainQueue<E>
{
	private static final Integer	MAX_LOOKAHEAD_STEP	= Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
	final int						mask;
	final AtomicLong				producerIndex;
	final AtomicLong				consumerIndex;
	long							producerLookAhead;
	final int						lookAheadStep;

	public SpscArrayQueue(int capacity)
	{
		super(yia.a(capacity));
		mask = length() - 1;

		producerIndex = new AtomicLong();
		consumerIndex = new AtomicLong();
		// A capacity below 4 gives a step of 0, so every offer checks its own slot.
		lookAheadStep = Math.min(capacity / 4, MAX_LOOKAHEAD_STEP);
	}

	int calcMaskedIndex(long lookAheadElementOffset)
	{
		return mask & (int)lookAheadElementOffset;
	}

	void soConsumerIndex(long newIndex)
	{
		consumerIndex.lazySet(newIndex);
	}

	void soProducerIndex(long newIndex)
	{
		producerIndex.lazySet(newIndex);
	}

	@Override
	public void clear()
	{
		while (poll() != null || !isEmpty());
	}

	@Override
	public boolean isEmpty()
	{
		return producerIndex.get() == consumerIndex.get();
	}

	@Override
	public boolean offer(E element)
	{
		if (element == null) {
			throw new NullPointerException("Null is not a valid element");
		}
		final int mask = this.mask;
		final long producerIndex = this.producerIndex.get();
		int index = calcOffset(producerIndex, mask);
		// look ahead only once every lookAheadStep offers
		if (producerIndex >= producerLookAhead) {
			// The consumer frees slots in index order, so a free slot lookAheadStep ahead lets the
			// next offers skip checks. With a step of 4 at index 0, a free slot 4 sets the limit
			// to 4, and offers 1 to 3 write directly.
			long lookAheadIndex = producerIndex + lookAheadStep;
			if(getElement(calcOffset(lookAheadIndex, mask)) == null) {
				producerLookAhead = lookAheadIndex;
			} else if (getElement(index) != null) {
				return false;
			}
		}
		setElement(index, element);
		soProducerIndex(producerIndex + 1);
		return true;
	}

	/** Offers both in order; false when the first or the second finds the queue full. */
	@Override
	public boolean offer(E first, E second)
	{
		return offer(first) && offer(second);
	}

	@Override
	public E poll()
	{
		final long consumerIndex = this.consumerIndex.get();
		int index = calcMaskedIndex(consumerIndex);
		E e = getElement(index);
		if (e == null) {
			return null;
		}
		soConsumerIndex(consumerIndex + 1);
		setElement(index, null);
		return e;
	}

	void setElement(int index, E e) {
		lazySet(index, e);
	}

	E getElement(int index) {
		return get(index);
	}

	int calcOffset(long index, int mask) {
		return (int)index & mask;
	}
}
