/*
 * Contract that turns a model plus a target size and Glide options into LoadData, and tells
 * whether a model is supported. LoadData bundles the source key, any alternate keys and the
 * DataFetcher that produces the data.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data>
{
	LoadData<Data> buildLoadData( Model model, int width, int height, com.bumptech.glide.load.Options options );

	boolean handles( Model model );

	class LoadData<Data>
	{
		public final unnamed.Key sourceKey;
		public final List<unnamed.Key> alternateKeys;
		public final DataFetcher<Data> fetcher;

		public LoadData( unnamed.Key sourceKey, DataFetcher<Data> fetcher )
		{
			// The two-argument form passes an immutable empty list of alternate keys.
			this( sourceKey, Collections.<unnamed.Key>emptyList(), fetcher );
		}

		public LoadData( unnamed.Key sourceKey, List<unnamed.Key> alternateKeys, DataFetcher<Data> fetcher )
		{
			// Each argument is null-checked through Checks before it is stored. The cast on
			// alternateKeys selects the Object overload.
			Checks.checkNotNull( sourceKey );
			this.sourceKey = sourceKey;
			Checks.checkNotNull( ( Object ) alternateKeys );
			this.alternateKeys = alternateKeys;
			Checks.checkNotNull( fetcher );
			this.fetcher = fetcher;
		}
	}
}
