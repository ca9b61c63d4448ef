package unnamed;

/**
 * Where a new avatar comes from.
 */
public final class AvatarUploader {

    private AvatarUploader() {
    }

    /** Told which source the user picked. */
    public interface Callback {
        void onGalleryClick();

        void onCameraClick();
    }
}
