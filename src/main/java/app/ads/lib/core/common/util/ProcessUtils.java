/*
 * Blurs a bitmap with a stack blur of radius 25 and returns the blurred copy; null input gives
 * null. The first pass blurs each row from the pixel array into separate red, green and blue
 * arrays. The second pass blurs each column from those arrays back into the pixel array, keeping
 * alpha. Running sums let each pixel cost constant work whatever the radius.
 */
package app.ads.lib.core.common.util;

import android.graphics.Bitmap;

public class ProcessUtils {

    public static Bitmap blur(Bitmap bm) {
        if (bm == null) {
            return null;
        }

        // 复制一份可变 Bitmap
        Bitmap result = bm.copy(bm.getConfig(), true);
        int w = result.getWidth();
        int h = result.getHeight();
        int size = w * h;

        int[] pix = new int[size];
        result.getPixels(pix, 0, w, 0, 0, w, h);

        int wm = w - 1;
        int hm = h - 1;
        int[] r = new int[size];
        int[] g = new int[size];
        int[] b = new int[size];
        // A pixel at distance d from the centre has weight radius+1-d, so the centre counts 26 and
        // the window ends count 1. These weights sum to divSum, (radius+1)^2 = 676.
        int radius = 25;
        int div = radius * 2 + 1;
        int divSum = (radius + 1) * (radius + 1);

        final int[] offsetY = new int[Math.max(w, h)];
        // A lookup table that divides by divSum. For example, a uniform channel of 200 sums to
        // 200*676 = 135200, and values maps that back to 200.
        final int[] values = new int[256 * divSum];
        for (int i = 0; i < 256 * divSum; i++) {
            values[i] = i / divSum;
        }

        // 模糊半径内像素的环形栈
        final int[][] rgb = new int[div][3];
        int yi = 0;
        int idx = 0;

        // 横向模糊
        for (int y = 0; y < h; y++) {
            int rsum = 0, gsum = 0, bsum = 0;
            int rin = 0, gin = 0, bin = 0;
            int rout = 0, gout = 0, bout = 0;

            // Priming clamps indices to the row, so edge pixels repeat. rout sums the centre and
            // left half (i <= 0); rin sums the right half.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = rgb[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;
                int weight = radius + 1 - Math.abs(i);
                rsum += sir[0] * weight;
                gsum += sir[1] * weight;
                bsum += sir[2] * weight;
                if (i > 0) {
                    rin += sir[0];
                    gin += sir[1];
                    bin += sir[2];
                } else {
                    rout += sir[0];
                    gout += sir[1];
                    bout += sir[2];
                }
            }

            int stackPointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = values[rsum];
                g[yi] = values[gsum];
                b[yi] = values[bsum];
                // Sliding step: remove the outgoing half's sum, then overwrite the oldest slot
                // with the pixel entering at x+radius+1, clamped to wm.
                rsum -= rout;
                gsum -= gout;
                bsum -= bout;

                int[] sir = rgb[(stackPointer - radius + div) % div];
                rout -= sir[0];
                gout -= sir[1];
                bout -= sir[2];

                if (y == 0) {
                    offsetY[x] = Math.min(x + radius + 1, wm);
                }

                int p = pix[idx + offsetY[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0x00ff00) >> 8;
                sir[2] = p & 0x0000ff;

                rin += sir[0];
                gin += sir[1];
                bin += sir[2];
                // Adding rin raises every right-half weight by one. Then the new centre moves from
                // rin to rout, which keeps the triangular weights.
                rsum += rin;
                gsum += gin;
                bsum += bin;

                stackPointer = (stackPointer + 1) % div;
                sir = rgb[stackPointer];

                rout += sir[0];
                gout += sir[1];
                bout += sir[2];
                rin -= sir[0];
                gin -= sir[1];
                bin -= sir[2];

                yi++;
            }
            idx += w;
        }

        // 纵向模糊
        for (int x = 0; x < w; x++) {
            int rsum = 0, gsum = 0, bsum = 0;
            int rin = 0, gin = 0, bin = 0;
            int rout = 0, gout = 0, bout = 0;
            // The window starts radius rows above the top row and clamps to row 0. The i < hm
            // guard stops yp at the last row, so short images repeat their bottom row.
            int yp = -radius * w;

            for (int i = -radius; i <= radius; i++) {
                int pos = Math.max(0, yp) + x;
                int[] sir = rgb[i + radius];
                sir[0] = r[pos];
                sir[1] = g[pos];
                sir[2] = b[pos];
                int weight = radius + 1 - Math.abs(i);
                rsum += r[pos] * weight;
                gsum += g[pos] * weight;
                bsum += b[pos] * weight;
                if (i > 0) {
                    rin += sir[0];
                    gin += sir[1];
                    bin += sir[2];
                } else {
                    rout += sir[0];
                    gout += sir[1];
                    bout += sir[2];
                }
                if (i < hm) {
                    yp += w;
                }
            }

            yi = x;
            int stackPointer = radius;
            for (int y = 0; y < h; y++) {
                pix[yi] = (pix[yi] & 0xff000000)
                        | (values[rsum] << 16)
                        | (values[gsum] << 8)
                        | values[bsum];

                rsum -= rout;
                gsum -= gout;
                bsum -= bout;

                int[] sir = rgb[(stackPointer - radius + div) % div];
                rout -= sir[0];
                gout -= sir[1];
                bout -= sir[2];

                if (x == 0) {
                    // offsetY is reused to hold the incoming row offset, which is the clamped row
                    // index times w.
                    offsetY[y] = Math.min(y + radius + 1, hm) * w;
                }
                int p = x + offsetY[y];

                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];

                rin += sir[0];
                gin += sir[1];
                bin += sir[2];

                rsum += rin;
                gsum += gin;
                bsum += bin;

                stackPointer = (stackPointer + 1) % div;
                sir = rgb[stackPointer];

                rout += sir[0];
                gout += sir[1];
                bout += sir[2];

                rin -= sir[0];
                gin -= sir[1];
                bin -= sir[2];

                yi += w;
            }
        }

        // 写回 Bitmap
        Bitmap resultBitmap = result;
        resultBitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return resultBitmap;
    }
}
