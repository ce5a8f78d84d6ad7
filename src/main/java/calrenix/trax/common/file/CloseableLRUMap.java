package calrenix.trax.common.file;

import java.util.Map;

import org.apache.commons.collections4.map.AbstractLinkedMap;
import org.apache.commons.collections4.map.LRUMap;

/**
 * LRU map that owns its values. Each value is closed when it is evicted or when the map itself is
 * closed.
 */
public class CloseableLRUMap<K, V extends AutoCloseable> extends LRUMap<K, V> implements AutoCloseable {

	private static final long serialVersionUID = 1L;

	public CloseableLRUMap(int maxSize) {
		super(maxSize);
	}

	// When an old value is removed due to the LRU policy, we do not want it to
	// become an orphaned resource.
	@Override
	protected boolean removeLRU(AbstractLinkedMap.LinkEntry<K, V> entry) {
		try {
			entry.getValue().close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// Returning false keeps the entry, so the map can grow past maxSize.
			return false;
		}
	}

	// When this map is closed, all values must be closed as well.
	@Override
	public void close() throws Exception {
		for (Map.Entry<K, V> entry : entrySet()) {
			entry.getValue().close();
		}
	}
	
}
