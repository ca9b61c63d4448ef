package unnamed;

/**
 * Mutable holder for a row count, a label, a points array and a flag, each set by its own setter.
 * The array is stored by reference, not copied.
 */
public final class ReaderOptions {

    private int rows;
    private String label;
    private int[] points;
    private boolean flag;

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPoints(int[] points) {
        this.points = points;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
