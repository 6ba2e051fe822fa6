// Stand-in for badgeview 1.1's Badge (q.rorbin.badgeview): chained settings of a bound badge.
package q.rorbin.badgeview;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offset, boolean isDpValue);
}
