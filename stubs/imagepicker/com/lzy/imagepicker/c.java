// Stand-in for lzy ImagePicker (not served): obfuscated ImagePicker, the shared picker settings (singleton).
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class c {
    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    // read by the picker activities in ui/
    public boolean showCamera = true, crop = true;
    public int selectLimit = 9, focusWidth = 280, focusHeight = 280, outPutX = 800, outPutY = 800;

    c() {
    }

    public static synchronized c a() {   // getInstance
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public void a(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader l() {   // getImageLoader
        return imageLoader;
    }

    public void b(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void a(boolean crop) {   // setCrop: a single pick is cut to the focus frame's shape, scaled to outPutX x outPutY
        this.crop = crop;
    }

    public void c(boolean saveRectangle) {   // setSaveRectangle: only a circle frame would differ, and frames are rectangles here
        this.saveRectangle = saveRectangle;
    }

    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public void a(CropImageView.Style style) {
        this.style = style;
    }

    public void d(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public void e(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public void b(int outPutX) {
        this.outPutX = outPutX;
    }

    public void c(int outPutY) {
        this.outPutY = outPutY;
    }
}
