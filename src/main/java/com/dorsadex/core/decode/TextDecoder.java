/*
 * Recovers text hidden in the low two bits of each pixel's colour channels. decode walks the tiles
 * in order, turns each into RGB bytes through BitmapTiler and passes them to extractBits, which
 * writes into the shared DecodeState. The loop stops once that state is finished. The result is
 * the text between the "@!#" and "#!@" markers, or null when the first three decoded characters
 * are not "@!#".
 */
package com.dorsadex.core.decode;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Vector;

public abstract class TextDecoder {
	/**
	 * Pair i moves a channel's two low bits to bits 7-6, 5-4, 3-2 or 1-0, so four channels build
	 * one byte, highest pair first; channels ending 01, 10, 00, 11 give 0x63.
	 */
	private final static byte[] masks=new byte[] {(byte) 0xC0, (byte) 0x30, (byte) 0x0C, (byte) 0x03};
	private final static int[] shifts= new int[] {  6, 4,  2, 0 };

	public static String decode(List<Bitmap> bitmapList) {
		DecodeState state=new DecodeState();
		for (Bitmap bitmap:bitmapList) {
			int[] pixels=new int[bitmap.getWidth()*bitmap.getHeight()];
			bitmap.getPixels(pixels, 0,bitmap.getWidth(),0,0,bitmap.getWidth(),bitmap.getHeight());
			byte[] bytes=BitmapTiler.pixelsToBytes(pixels);
			extractBits(bytes,state);

			if(state.isFinished()){
				break;
			}
		}
		return state.getText();
	}

	// Rebuilds bytes from 2-bit chunks; the text is framed by "@!#" ... "#!@"
	private static void extractBits(byte[] bytes, DecodeState state) {
		Vector<Byte> decodeBytes=new Vector<>();
		int byte_index=0;
		int right_move=0;
		byte rs=0;
		while(byte_index < bytes.length) {
			rs |= ((bytes[byte_index] << shifts[right_move%shifts.length]) & masks[right_move++%shifts.length]);
			if(right_move%shifts.length==0) {
				decodeBytes.addElement(rs);
				rs=0;
				// Each byte is also decoded on its own, but only to test the markers; multi-byte
				// UTF-8 characters come out right only in the full rebuild below.
				String ch=new String(new byte[]{decodeBytes.elementAt(decodeBytes.size() - 1)}, Charset.forName("UTF-8"));
				// The end marker is tested before the new byte is appended, so the byte after
				// "#!@" has already been read; it is decoded with the rest and then cut off as the
				// last character.
				if(state.getText().endsWith("#!@")){
					byte[] bytes1=new byte[decodeBytes.size()];
					for (int i=0;i<bytes1.length;i++){
						bytes1[i]=decodeBytes.get(i);
					}
					String ch1=new String(bytes1, Charset.forName("UTF-8"));
					state.setText(ch1.substring(0,ch1.length()-1));
					state.setFinished(true);
					break;
				}

				state.setText(state.getText()+ch);

				if(state.getText().length()==3){
					if(!"@!#".equals(state.getText())){
						state.setText(null);
						state.setFinished(true);
						break;
					}
				}

			}
			byte_index++;
		}
		if(state.getText()!=null){
			// Strips the three-character markers at both ends.
			state.setText(state.getText().substring(3,state.getText().length()-3));
		}
	}
}
