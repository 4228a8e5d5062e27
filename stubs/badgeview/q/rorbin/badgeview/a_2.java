// Stand-in for BadgeView (q.rorbin, not served): obfuscated Badge, every member as the callers spell it.
package q.rorbin.badgeview;

import android.view.View;

public interface a_2 extends Badge {
    a_2 a(View target);                                   // bindTarget

    a_2 b(int gravity);                                   // setBadgeGravity

    a_2 a(float size, boolean isSp);                      // setBadgeTextSize

    a_2 a(int color, float width, boolean isDp);          // stroke

    a_2 b(float padding, boolean isDp);                   // setBadgePadding

    @Override
    a_2 a(String text);

    @Override
    a_2 b(boolean animate);

    a_2 a(boolean showShadow);                            // setShowShadow
}
