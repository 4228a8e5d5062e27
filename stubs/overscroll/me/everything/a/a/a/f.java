// Stand-in for OverScroll-decor's OverScrollDecoratorHelper under its obfuscated name
// me.everything.a.a.a.f (not served): a(ScrollView) = setUpOverScroll. Dragging past the top or the
// bottom moves the content by a third of the drag; on release it springs back.
package me.everything.a.a.a;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class f {
    private f() {
    }

    public static void a(final ScrollView scrollView) {
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private float startY = Float.NaN;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View content = scrollView.getChildAt(0);
                if (content == null) return false;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_MOVE:
                        boolean atTop = !scrollView.canScrollVertically(-1), atBottom = !scrollView.canScrollVertically(1);
                        if (Float.isNaN(startY)) startY = event.getY();
                        float dy = event.getY() - startY;
                        if ((atTop && dy > 0) || (atBottom && dy < 0)) {
                            // Pulling back toward the edge also moves the content by a third here,
                            // while the library's default ratio for that backward direction is
                            // one.
                            content.setTranslationY(dy / 3);
                            return true;
                        }
                        startY = event.getY();
                        content.setTranslationY(0);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startY = Float.NaN;
                        if (content.getTranslationY() != 0) content.animate().translationY(0).setDuration(200).start();
                        return false;
                    default:
                        return false;
                }
            }
        });
    }
}
