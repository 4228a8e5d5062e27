// Stand-in for BadgeView (q.rorbin, not served): Badge, the members called on the real-named type.
package q.rorbin.badgeview;

public interface Badge {
    Badge a(String text);        // setBadgeText

    Badge b(boolean animate);    // hide
}
