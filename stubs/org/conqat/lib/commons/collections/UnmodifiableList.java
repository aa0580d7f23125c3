// Stand-in for the org.conqat.lib.commons class of this name, which is not to be had here.
package org.conqat.lib.commons.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * Read-only view of a list: reads go through, changes throw {@link UnsupportedOperationException}.
 */
public class UnmodifiableList<E> extends AbstractList<E> {

	private final List<E> list;

	/** Constructor. */
	public UnmodifiableList(List<E> list) {
		this.list = list;
	}

	@Override
	public E get(int index) {
		return list.get(index);
	}

	@Override
	public int size() {
		return list.size();
	}
}
