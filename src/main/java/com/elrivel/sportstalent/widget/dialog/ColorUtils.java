/*
 * Turns an RGB int into a ColorMatrixColorFilter that paints each pixel with that one color while
 * keeping the pixel's own alpha.
 */
package com.elrivel.sportstalent.widget.dialog;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorUtils {
	public static ColorFilter getColorFilter(int color) {
		// For 0xFF8040 the channels come out as red 255, green 128 (32768 / 255 = 128.5,
		// truncated) and blue 64.
		int red = ((color & 0xff0000) / 0xffff);
		int green = ((color & 0x00ff00) / 0x00ff);
		int blue = color & 0x0000ff;

		float[] matrix = { 0, 0, 0, 0, red, 0, 0, 0, 0, green, 0, 0, 0, 0,
				blue, 0, 0, 0, 1, 0, };
		ColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
		return colorFilter;
	}
}
