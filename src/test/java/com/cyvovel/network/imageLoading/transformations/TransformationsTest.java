/*
 * Checks Glide transformation keys and the box blur that BlurTransformation exposes. Equality,
 * hashCode and the disk-cache key must change with a RoundedCornersTransformation's radius and
 * corners, and with a BlurTransformation's radius. boxBlur is run on small pixel arrays. Its last
 * argument true blurs along a row and false blurs down columns.
 */
package com.cyvovel.network.imageLoading.transformations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.security.MessageDigest;

import org.junit.Test;

public class TransformationsTest {

    /**
     * Feeds the key's updateDiskCacheKey bytes into SHA-256, so two keys can be compared as
     * digests. Equal digests mean the same disk-cache entry.
     */
    private static byte[] key(com.bumptech.glide.load.Key k) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        k.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void roundedCornersKeyDependsOnRadiusAndCorners() throws Exception {
        RoundedCornersTransformation all = new RoundedCornersTransformation(8);
        RoundedCornersTransformation top = new RoundedCornersTransformation(8);
        top.setCorners(true, true, false, false);
        RoundedCornersTransformation left = new RoundedCornersTransformation(8);
        // top and left share the first corner but differ in the others, so their equality and keys
        // must still differ.
        left.setCorners(true, false, false, true);

        assertEquals(all, new RoundedCornersTransformation(8));
        assertEquals(all.hashCode(), new RoundedCornersTransformation(8).hashCode());
        assertNotEquals(all, new RoundedCornersTransformation(9));
        assertNotEquals(all, top);
        assertNotEquals(top, left);
        assertFalse(java.util.Arrays.equals(key(all), key(top)));
        assertFalse(java.util.Arrays.equals(key(top), key(left)));
        assertArrayEquals(key(all), key(new RoundedCornersTransformation(8)));
    }

    @Test
    public void blurKeyDependsOnRadius() throws Exception {
        // The no-argument BlurTransformation equals one with radius 25.
        assertEquals(new BlurTransformation(), new BlurTransformation(25));
        assertNotEquals(new BlurTransformation(), new BlurTransformation(50));
        assertFalse(java.util.Arrays.equals(key(new BlurTransformation()), key(new BlurTransformation(50))));
        // A different transformation class with the same number is not equal.
        assertNotEquals(new BlurTransformation(), new RoundedCornersTransformation(25));
    }

    @Test
    public void boxBlurAveragesNeighboursAndKeepsFlatImages() {
        int width = 5, height = 1;
        int black = 0xff000000, white = 0xffffffff;
        int[] src = {black, black, white, black, black};
        int[] dst = new int[5];
        // Radius 1 along the single row gives each pixel a window of three.
        BlurTransformation.boxBlur(src, dst, width, height, 1, true);
        // The middle pixel and its neighbours each see one white pixel in a window of three.
        int third = 0xff555555;
        // Each colour channel is (0 + 0 + 255) / 3 = 85 = 0x55, and alpha is 0xff in every pixel,
        // so it stays 0xff.
        assertEquals(third, dst[1]);
        assertEquals(third, dst[2]);
        assertEquals(third, dst[3]);
        // The edge pixel repeats itself past the border: black, black, black.
        assertEquals(black, dst[0]);

        int[] flat = new int[12];
        java.util.Arrays.fill(flat, 0x80336699);
        int[] out = new int[12];
        // A flat colour with alpha 0x80 must come back unchanged, even with radius 2 over only 4
        // rows, where the windows reach past the border.
        BlurTransformation.boxBlur(flat, out, 3, 4, 2, false);
        assertArrayEquals(flat, out);
    }

    @Test
    public void verticalPassBlursColumnsOnly() {
        // 2 columns x 3 rows: the left column has one white pixel in the middle.
        int black = 0xff000000, white = 0xffffffff;
        // Pixels are stored row by row, so index = row * 2 + column. The left column is at 0, 2
        // and 4, with white at index 2.
        int[] src = {black, black, white, black, black, black};
        int[] dst = new int[6];
        BlurTransformation.boxBlur(src, dst, 2, 3, 1, false);
        // Row 0's vertical window is row 0 repeated past the border, row 0 itself and the white
        // row 1, which averages to 0x55. Row 2 is the mirror case.
        assertEquals(0xff555555, dst[0]);
        assertEquals(0xff555555, dst[2]);
        assertEquals(0xff555555, dst[4]);
        // The right column never sees the white pixel, so it stays black, which shows that no
        // horizontal mixing happens.
        assertTrue(dst[1] == black && dst[3] == black && dst[5] == black);
    }
}
