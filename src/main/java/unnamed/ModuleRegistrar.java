/*
 * Deprecated contract that joins Glide component registration and builder options, restating both
 * method signatures.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface ModuleRegistrar extends RegistersComponents, AppliesOptions {
    void registerComponents(Context context, Glide glide, Registry registry);

    void applyOptions(Context context, GlideBuilder builder);
}
