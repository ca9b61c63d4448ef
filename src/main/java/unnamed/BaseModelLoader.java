/*
 * Abstract loader from Model to InputStream that holds a SourceModel-to-stream fetcher and an
 * optional Model-to-SourceModel mapping, which the one-argument constructor leaves null.
 */
package unnamed;

import java.io.InputStream;

public abstract class BaseModelLoader<Model>
implements ModelLoader<Model, InputStream> {
    private final ModelLoader<SourceModel, InputStream> fetcher;
    private final ModelMapping<Model, SourceModel> modelLoader;

    protected BaseModelLoader(ModelLoader<SourceModel, InputStream> fetcher) {
        this(fetcher, null);
    }

    protected BaseModelLoader(ModelLoader<SourceModel, InputStream> fetcher, ModelMapping<Model, SourceModel> modelLoader) {
        this.fetcher = fetcher;
        this.modelLoader = modelLoader;
    }
}
