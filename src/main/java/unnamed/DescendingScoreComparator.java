/*
 * Orders ColorBox values by getVolume, largest first, by subtracting lhs volume from rhs.
 */
package unnamed;

import java.util.Comparator;

final class DescendingScoreComparator implements Comparator<ColorQuantizer.ColorBox> {
	@Override
	public int compare(ColorQuantizer.ColorBox lhs, ColorQuantizer.ColorBox rhs) {
		return rhs.getVolume() - lhs.getVolume();
	}
}
