package MelnoVio;

import javax.microedition.lcdui.Image;

/**
 * Holds the back button image and scales the game's images.
 */
public class LoadingCanvas {

    public static Image back;

    /**
     * Resamples the pixels of src to width by height, nearest pixel first, keeping the alpha.
     */
    public static Image scaleImage(Image src, int width, int height) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcPixels = new int[srcW * srcH];
        src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * srcH / height * srcW;
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = srcPixels[row + x * srcW / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
