/*
 * Everything is read once in onCreate: the output Uri, the two ratio extras and a possibly
 * downsampled copy of the source picture. If the picture or the output Uri is missing, the
 * activity ends as canceled before any view is built. Otherwise it builds its layout in code: the
 * whole picture fills the top, with cancel and confirm buttons below. Confirm runs saveCropped.
 * That method computes the centred crop from the in-memory bitmap, so the saved JPEG has the
 * sampled size, not the original file's size.
 */
package com.beltetec.zhangxunbao.master;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltetec.zhangxunbao.master.base.BaseActivity2;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪图片: crops the picture given as the intent data to the ratio of the float extras
 * "aspectX"/"aspectY" (the largest centred area of that ratio; 0 keeps the whole picture), writes
 * it as JPEG to the Uri in MediaStore.EXTRA_OUTPUT and answers RESULT_OK with that Uri under the
 * same key. Cancelling, or a picture that cannot be read or written, answers RESULT_CANCELED.
 */
public class WeiChatCropActivity extends BaseActivity2 {

    /**
     * The loop in loadBitmap doubles the sample size until the longer side divided by it is at
     * most this value. For example, a 5000x3000 picture goes 5000, then 2500, then 1250, so it
     * decodes at about 1250x750.
     */
    private static final int MAX_SIDE = 2048;
    private Bitmap bitmap;
    private Uri outputUri;
    /**
     * A missing extra reads as 0, and a 0 or negative value in either ratio field skips cropping
     * entirely in saveCropped.
     */
    private float aspectX;
    private float aspectY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputUri = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        aspectX = getIntent().getFloatExtra("aspectX", 0);
        aspectY = getIntent().getFloatExtra("aspectY", 0);
        bitmap = loadBitmap(getIntent().getData());
        // Returning here leaves the activity without a content view, so the buttons and
        // saveCropped never run with a null bitmap or Uri.
        if (bitmap == null || outputUri == null) {
            showToast3("图片加载失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(buildContentView());
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // A height of 0 with weight 1 makes the picture take all the space the button row leaves
        // free.
        root.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        Button cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCropped();
            }
        });
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        return root;
    }

    private void saveCropped() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // Comparing cross-products avoids dividing by the ratio. For 1000x800 at 1:1, 1000 is
            // greater than 800, so the width becomes 800. For 600x800 at 4:3, 1800 is not greater
            // than 3200, so the height becomes round(600*3/4) = 450.
            if (width * aspectY > height * aspectX) {
                width = Math.round(height * aspectX / aspectY);
            } else {
                height = Math.round(width * aspectY / aspectX);
            }
        }
        // The offsets centre the crop by integer halving. In the 600x800 4:3 case, the y offset is
        // (800-450)/2 = 175 and the x offset is 0.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        // The stream is closed by try-with-resources. Any exception from opening the Uri or
        // compressing ends the activity as canceled, with no Uri returned.
        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            showToast3("图片保存失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The result carries back the same Uri the caller supplied, now holding the JPEG at
        // quality 90.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
        finish();
    }

    /**
     * Decodes the picture at uri, halving its size until no side exceeds MAX_SIDE; null when it
     * cannot be read.
     */
    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only reads the picture's size without allocating pixels. The stream
            // is then reopened, because this decode has consumed the first one.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            // The second pass must turn bounds-only mode off again, or the decode would return no
            // bitmap.
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure to open or read the Uri yields null, which onCreate treats the same as a
            // missing picture.
            return null;
        }
    }
}
