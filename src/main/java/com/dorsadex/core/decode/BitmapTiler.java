/*
 * Cuts a bitmap into row-major tiles and flattens ARGB pixel ints into RGB byte triples;
 * TextDecoder uses both, so tile order and byte order set the order in which hidden bits are read.
 */
package com.dorsadex.core.decode;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public abstract class BitmapTiler {
	 // Splits the bitmap into tiles of at most 512x512
	 public static List<Bitmap> split(Bitmap originBitmap) {
		 ArrayList<Bitmap> bitmaps=new ArrayList<>();

		int t_height = originBitmap.getHeight()/512;
		int t_width = originBitmap.getWidth()/512;
		int remainder_height = originBitmap.getHeight()%512;
		int remainder_width = originBitmap.getWidth()%512;
		 int last_h=0;
		 int last_w=0;

		 // A partial last row or column adds one more tile; e.g. 1100x600 gives 3 columns and 2
		 // rows, six tiles, the last one 76x88. Zero width or height yields an empty list.
		 if (remainder_height>0){
			 t_height++;
			 last_h=remainder_height;
		 }
		 if (remainder_width>0){
			 t_width++;
			 last_w=remainder_width;
		 }
		int w, h = 0;
		for (int i = 0; i < t_height; i++) {
			w = 0;
			for (int j = 0; j < t_width; j++) {
				Bitmap small_bitmap = Bitmap.createBitmap(originBitmap,
						w,
						h,
						j==t_width-1&&last_w>0?last_w:512,
						i==t_height-1&&last_h>0?last_h:512);

				bitmaps.add(small_bitmap);
			 	w+=512;
			}
			h += 512;
		}
		return bitmaps;
	}

	public static byte[] pixelsToBytes(int[] rgbValues){
		byte[] buffer=new byte[rgbValues.length*3];
		for(int i=0;i<rgbValues.length;i++){
			// Alpha is dropped: 0xFF102030 becomes 0x10, 0x20, 0x30.
			buffer[i*3]=(byte)((rgbValues[i]>>16)&0xff);
			buffer[i*3+1]=(byte)((rgbValues[i]>>8)&0xff);
			buffer[i*3+2]=(byte)((rgbValues[i])&0xff);
		}
		return buffer;
	}
}
