/*
 * Opens a named asset from an AssetManager as a ParcelFileDescriptor, closes that descriptor when
 * asked, and reports ParcelFileDescriptor as its data class.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public class AssetFileDescriptorFetcher extends Sc<ParcelFileDescriptor> {
  public AssetFileDescriptorFetcher(AssetManager assetManager, String str) {
    super(assetManager, str);
  }

  @Override
  protected void a(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
    parcelFileDescriptor.close();
  }

  @Override
  protected ParcelFileDescriptor a(AssetManager assetManager, String str) throws IOException {
    // openFd throws an IOException when the asset cannot be opened this way, for example when it
    // is stored compressed.
    return assetManager.openFd(str).getParcelFileDescriptor();
  }

  @Override
  public Class<ParcelFileDescriptor> getDataClass() {
    return ParcelFileDescriptor.class;
  }
}
