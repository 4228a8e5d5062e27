// Stand-in for kevin crop's UCrop under its obfuscated name `a` (not served): a(src, dst) = of,
// a(Class) = withTargetActivity, a(x, y) = withAspectRatio, a(Activity) = start (request code 69),
// static a(Intent) = getOutput. The target activity gets the source as the intent data, the
// destination as MediaStore.EXTRA_OUTPUT and the ratio as float extras "aspectX"/"aspectY", and
// answers RESULT_OK with MediaStore.EXTRA_OUTPUT set to the cropped image.
package com.kevin.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class a_2 {
    private final Uri source;
    private final Uri destination;
    private Class<? extends Activity> target;
    private float aspectX, aspectY;

    private a_2(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static a_2 a(Uri source, Uri destination) {
        return new a_2(source, destination);
    }

    public a_2 a(Class<? extends Activity> activityClass) {
        target = activityClass;
        return this;
    }

    public a_2 a(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public void a(Activity activity) {
        if (target == null) throw new IllegalStateException("no target activity");
        Intent intent = new Intent(activity, target).setData(source)
                .putExtra(MediaStore.EXTRA_OUTPUT, destination)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY);
        activity.startActivityForResult(intent, 69);
    }

    public static Uri a(Intent result) {
        return result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
