package unnamed;

/** Decides whether a run of text reads right to left (see TextDirectionHeuristics). */
public interface TextDirectionHeuristic {
    boolean isRtl(CharSequence text, int start, int count);
}
