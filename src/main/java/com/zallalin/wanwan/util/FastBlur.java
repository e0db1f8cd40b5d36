/*
 * Blurs a bitmap with a radius-4 stack blur in two passes. A horizontal pass reads the ARGB pixels
 * and writes separate red, green and blue arrays. A vertical pass reads those arrays and writes
 * the blurred colour back into the pixel array. Each pass slides a 9-entry circular stack along a
 * row or column and updates running sums instead of re-adding the whole window at each pixel.
 */
package com.zallalin.wanwan.util;

import android.graphics.Bitmap;

public class FastBlur {
 
 /** 对位图做半径为4的堆栈模糊，直接修改并返回传入的位图 */
 public static Bitmap blurBitmap(Bitmap sentBitmap) {
  Bitmap bitmap = sentBitmap;
  int radius = 4;
  int div = radius + radius + 1;
  int w = bitmap.getWidth();
  int h = bitmap.getHeight();
  int[] currentPixels = new int[w * h];
  bitmap.getPixels(currentPixels, 0, w, 0, 0, w, h);
  int wm = w - 1;
  int hm = h - 1;
  int wh = w * h;
  int[] reds = new int[wh];
  int[] greens = new int[wh];
  int[] blues = new int[wh];
  int[] yStartIndexes = new int[Math.max(w, h)];
  // The triangle weights 1,2,3,4,5,4,3,2,1 add up to (radius + 1)^2 = 25, so a weighted sum
  // divided by 25 is the average.
  int divSum = (radius + 1) * (radius + 1);
  int[] divisorValues = new int[256 * divSum];
 
  // This table replaces the division: a flat channel of 200 gives the sum 5000, and
  // divisorValues[5000] = 200.
  for (int i = 0; i < divisorValues.length; i++) {
   divisorValues[i] = i / divSum;
  }
 
  int[][] MATRIX = new int[div][3];
 
  int yw = 0;
  int yi = 0;
 
  // 横向模糊，结果存入各颜色通道数组
  for (int yIndex = 0; yIndex < h; yIndex++) {
   int RSum = 0, GSum = 0, BSum = 0;
   int rInSum = 0, gInSum = 0, bInSum = 0;
   int rOutSum = 0, gOutSum = 0, bOutSum = 0;
   for (int z = -radius; z <= radius; z++) {
    // Positions before the row start or past its end are clamped to the first or last pixel.
    int pixel = currentPixels[yi + Math.min(wm, Math.max(z, 0))];
    int[] entry = MATRIX[z + radius];
    entry[0] = (pixel & 0xff0000) >> 16;
    entry[1] = (pixel & 0x00ff00) >> 8;
    entry[2] = pixel & 0x0000ff;
 
    int weight = radius + 1 - Math.abs(z);
    RSum += entry[0] * weight;
    GSum += entry[1] * weight;
    BSum += entry[2] * weight;
 
    // inSum holds the pixels right of the centre, and outSum holds the centre and those to its
    // left. Subtracting outSum and adding inSum each step shifts every weight by one.
    if (z > 0) {
     rInSum += entry[0];
     gInSum += entry[1];
     bInSum += entry[2];
    } else {
     rOutSum += entry[0];
     gOutSum += entry[1];
     bOutSum += entry[2];
    }
   }
 
   int stackPointer = radius;
   for (int x = 0; x < w; x++) {
    reds[yi] = divisorValues[RSum];
    greens[yi] = divisorValues[GSum];
    blues[yi] = divisorValues[BSum];
 
    RSum -= rOutSum;
    GSum -= gOutSum;
    BSum -= bOutSum;
 
    // The slot at the window's left end leaves outSum and is refilled with the incoming pixel.
    int[] entry = MATRIX[(stackPointer - radius + div) % div];
 
    rOutSum -= entry[0];
    gOutSum -= entry[1];
    bOutSum -= entry[2];
 
    if (yIndex == 0) {
     // Clamped right-edge offsets are computed on the first row only and reused for every later
     // row.
     yStartIndexes[x] = Math.min(x + radius + 1, wm);
    }
    int pixel = currentPixels[yw + yStartIndexes[x]];
 
    entry[0] = (pixel & 0xff0000) >> 16;
    entry[1] = (pixel & 0x00ff00) >> 8;
    entry[2] = pixel & 0x0000ff;
 
    rInSum += entry[0];
    gInSum += entry[1];
    bInSum += entry[2];
 
    RSum += rInSum;
    GSum += gInSum;
    BSum += bInSum;
 
    // The pixel that becomes the new centre moves from inSum to outSum.
    stackPointer = (stackPointer + 1) % div;
    entry = MATRIX[stackPointer];
 
    rOutSum += entry[0];
    gOutSum += entry[1];
    bOutSum += entry[2];
 
    rInSum -= entry[0];
    gInSum -= entry[1];
    bInSum -= entry[2];
 
    yi++;
   }
   yw += w;
  }
 
  // 纵向模糊，保留原像素的透明度
  for (int x = 0; x < w; x++) {
   int RSum = 0, GSum = 0, BSum = 0;
   int rInSum = 0, gInSum = 0, bInSum = 0;
   int rOutSum = 0, gOutSum = 0, bOutSum = 0;
   // yp starts radius rows above the top. max(0, yp) clamps to row 0, and stopping the advance at
   // hm clamps to the last row.
   int yp = -radius * w;
   for (int z = -radius; z <= radius; z++) {
    int sourceIndex = Math.max(0, yp) + x;
    int[] entry = MATRIX[z + radius];
    entry[0] = reds[sourceIndex];
    entry[1] = greens[sourceIndex];
    entry[2] = blues[sourceIndex];
    
    int weight = radius + 1 - Math.abs(z);
    RSum += reds[sourceIndex] * weight;
    GSum += greens[sourceIndex] * weight;
    BSum += blues[sourceIndex] * weight;
 
    if (z > 0) {
     rInSum += entry[0];
     gInSum += entry[1];
     bInSum += entry[2];
    } else {
     rOutSum += entry[0];
     gOutSum += entry[1];
     bOutSum += entry[2];
    }
    
    if (z < hm) {
     yp += w;
    }
   }
   int pixelIndex = x;
   int stackPointer = radius;
   for (int y = 0; y < h; y++) {
    // Alpha comes from the unblurred pixel, and the colour from the blurred sums.
    currentPixels[pixelIndex] = (currentPixels[pixelIndex] & 0xff000000) | (divisorValues[RSum] << 16) | (divisorValues[GSum] << 8) | divisorValues[BSum];
 
    RSum -= rOutSum;
    GSum -= gOutSum;
    BSum -= bOutSum;
 
    int[] entry = MATRIX[(stackPointer - radius + div) % div];
 
    rOutSum -= entry[0];
    gOutSum -= entry[1];
    bOutSum -= entry[2];
 
    if (x == 0) {
     // Here the cached offsets are row starts (row index times w), filled during the first column.
     yStartIndexes[y] = Math.min(y + radius + 1, hm) * w;
    }
    int sourceIndex = x + yStartIndexes[y];
 
    entry[0] = reds[sourceIndex];
    entry[1] = greens[sourceIndex];
    entry[2] = blues[sourceIndex];
 
    rInSum += entry[0];
    gInSum += entry[1];
    bInSum += entry[2];
 
    RSum += rInSum;
    GSum += gInSum;
    BSum += bInSum;
 
    stackPointer = (stackPointer + 1) % div;
    entry = MATRIX[stackPointer];
 
    rOutSum += entry[0];
    gOutSum += entry[1];
    bOutSum += entry[2];
 
    rInSum -= entry[0];
    gInSum -= entry[1];
    bInSum -= entry[2];
 
    pixelIndex += w;
   }
  }
  bitmap.setPixels(currentPixels, 0, w, 0, 0, w, h);
  return bitmap;
 }
}
