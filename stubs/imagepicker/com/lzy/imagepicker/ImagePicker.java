// Stand-in for lzy ImagePicker (not served): ImagePicker, the real name of obfuscated c, with the result codes and
// extras of its activities.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker extends c {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return (ImagePicker) a();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        a(imageLoader);
    }

    public ImageLoader getImageLoader() {
        return l();
    }

    public void setStyle(CropImageView.Style style) {
        a(style);
    }
}
