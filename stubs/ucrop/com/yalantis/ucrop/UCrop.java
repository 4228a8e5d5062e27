// Stand-in for Yalantis uCrop (not served): the request/result codes and the two result readers the
// callers use. A crop screen answers with MediaStore.EXTRA_OUTPUT (the cropped Uri) or, on failure,
// a Throwable under "com.yalantis.ucrop.Error".
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private UCrop() {
    }

    public static Uri getOutput(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return result == null ? null : (Throwable) result.getSerializableExtra("com.yalantis.ucrop.Error");
    }
}
