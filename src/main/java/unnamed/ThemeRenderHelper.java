/*
 * Holds per-theme render state in the nested ThemeRenderData. That state covers the render object
 * and theme entry it belongs to, the enabled and paused flags, a float transform, and three slots
 * each for image and mask byte layers. create binds the two objects. A static helper reads a whole
 * file into a byte array.
 */
package unnamed;

import com.wk.pixel4d.objects.RenderObject;
import com.wk.pixel4d.objects.ThemesListObject;

import java.io.File;
import java.io.FileInputStream;

public class ThemeRenderHelper {

    public static class ThemeRenderData {

        public RenderObject renderObject;
        public ThemesListObject themeItem;
        public boolean enabled;
        public boolean paused;
        public float[] transform;
        /**
         * Always three slots. Any index outside 0 to 2 in the getters or has-methods throws
         * ArrayIndexOutOfBoundsException.
         */
        public final byte[][] imageLayers = new byte[3][];
        public final byte[][] maskLayers = new byte[3][];

        public ThemeRenderData(ThemeRenderHelper helper) {
        }

        public ThemeRenderData() {
        }

        /**
         * A slot counts as present only when it holds a non-empty array; null and length 0 both
         * give false.
         */
        public boolean hasImageLayer(int index) {
            return imageLayers[index] != null && imageLayers[index].length > 0;
        }

        public boolean hasMaskLayer(int index) {
            return maskLayers[index] != null && maskLayers[index].length > 0;
        }

        public void setImageLayer0(byte[] data) {
            imageLayers[0] = data;
        }

        public void setImageLayer1(byte[] data) {
            imageLayers[1] = data;
        }

        public void setImageLayer2(byte[] data) {
            imageLayers[2] =  data;
        }

        public void setMaskLayer0(byte[] data) {
            maskLayers[0] =   data;
        }

        public void setMaskLayer1(byte[] data) {
            maskLayers[1] =  data;
        }

        public void setMaskLayer2(byte[] data) {
            maskLayers[2] =  data;
        }

        public byte[] getMaskLayer(int index) {
            return  maskLayers[index];
        }

        /**
         * Returns the stored array reference itself, so changes to it change the layer.
         */
        public byte[] getImageLayer(int index) {
            return imageLayers[index];
        }

        public float[] getTransform() {
            return transform;
        }

        /**
         * Keeps the caller's array reference rather than copying it.
         */
        public void setTransform(float[] transform) {
            this.transform = transform;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * Returns null when the file does not exist or when reading throws. Otherwise the buffer
         * is sized from file.length() cast to int.
         */
        public static byte[] readFileBytes(String path) {
            byte[] bytes = null;
            try {
                File file = new File(path);
                if (file.exists()) {
                    FileInputStream fileInputStream = new FileInputStream(file);
                    bytes = new byte[(int) file.length()];
                    fileInputStream.read(bytes);
                    fileInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bytes;
        }

        /**
         * All other fields keep their defaults: both flags false, transform null, and every layer
         * slot null.
         */
        public static ThemeRenderData create(RenderObject renderObject, ThemesListObject themeItem) {
            ThemeRenderData renderData = new ThemeRenderData();
            renderData.renderObject = renderObject;
            renderData.themeItem = themeItem;
            return renderData;
        }
    }

}
