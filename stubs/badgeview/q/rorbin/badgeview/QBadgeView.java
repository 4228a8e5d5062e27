// Stand-in for BadgeView (q.rorbin, not served): QBadgeView, the real name of obfuscated e.
package q.rorbin.badgeview;

import android.content.Context;

public class QBadgeView extends e {
    public QBadgeView(Context context) {
        super(context);
    }
}
