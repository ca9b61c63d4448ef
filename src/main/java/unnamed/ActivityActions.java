package unnamed;

/**
 * What a presenter asks of its activity: open the camera, Giphy or the media picker (the int is
 * the group colour they are themed with), return a post id, or finish.
 */
public interface ActivityActions {
    void openCamera();

    void openGiphy(int color);

    void openMediaPicker(int color);

    void returnPostId(String postId);

    void finishActivity();
}
