/*
 * Holds a view's pan, zoom, rotation and enabled flag, starting from resetState's values with zoom
 * 1. zoomBy skips any change that would leave the bounds from getMinZoom and getMaxZoom, while
 * setZoom applies its value unchecked; equals compares all five fields exactly, and copy builds a
 * new instance with the same values.
 */
package unnamed;

public class ViewTransform {

    private float translateX;
    private float translateY;
    private float zoom;
    private float rotation;
    private boolean enabled;

    public ViewTransform(){
        resetState();
    }

    /**
     * The remainder keeps the angle's sign: 350 + 20 gives 10, while -30 stays -30.
     */
    public void rotate(float angle){
        this.rotation += angle;
        this.rotation %= 360;
    }

    /**
     * An out-of-range result is dropped, not clamped: zoom 3.9 plus 0.2 stays 3.9.
     */
    public void zoomBy(float zoomChange){
        float newZoom = this.zoom + zoomChange;
        if (newZoom >= getMinZoom() && newZoom <= getMaxZoom()) this.zoom = newZoom;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return this.rotation;
    }

    public float getZoom() {
        return zoom;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ViewTransform)) return false;
        ViewTransform vt = (ViewTransform) obj;
        return (translateX == vt.translateX && translateY == vt.translateY
                    && zoom == vt.zoom && rotation == vt.rotation && enabled == vt.enabled);
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected void resetState() {
        this.enabled = false;
        this.rotation = 0;
        this.zoom = 1f;
        this.translateX = 0;
        this.translateY = 0;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public void setTranslateX(float translateX) {
        this.translateX = translateX;
    }

    public void setTranslateY(float translateY) {
        this.translateY = translateY;
    }

    public void translate(float dx, float dy) {
        this.translateX += dx;
        this.translateY += dy;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public ViewTransform copy(){
        ViewTransform vt = new ViewTransform();
        vt.setTranslateX(translateX);
        vt.setTranslateY(translateY);
        vt.setZoom(zoom);
        vt.setRotation(rotation);
        vt.setEnabled(enabled);
        return vt;
    }

    /**
     * Subclasses can override both bounds, which only zoomBy checks.
     */
    protected float getMaxZoom(){
        return 4f;
    }
    protected float getMinZoom(){
        return 0.06f;
    }
    public float getDefaultZoom() {
        return 1f;
    }
}
