/*
 * Mutable integer point with three coordinates and a dirty flag.
 */
package unnamed;

public class Point3 {
    public int x;
    public int y;
    public int z;

    public boolean dirty;

    /**
     * Arguments arrive in z, y, x order, which is reversed from the field order.
     */
    public static Point3 of(int z, int y, int x) {
        Point3 p = new Point3();
        p.x = x;
        p.y = y;
        p.z = z;

        return p;
    }

    public Point3 markDirty() {
        dirty = true;
        return this;
    }
}
