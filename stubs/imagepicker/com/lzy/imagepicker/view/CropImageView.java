// Stand-in for lzy ImagePicker (not served): CropImageView, of which the callers use only the crop frame style.
package com.lzy.imagepicker.view;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE
    }
}
