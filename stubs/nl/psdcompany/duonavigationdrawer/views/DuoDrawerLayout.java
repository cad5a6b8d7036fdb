package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * Stand-in for duo-navigation-drawer's DuoDrawerLayout, which no registry here serves: the support
 * library's DrawerLayout, whose start drawer opens and closes without animation.
 */
public class DuoDrawerLayout extends DrawerLayout {
    public DuoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openDrawer() {
        // This opens at once, without the library layout's sliding and scaling animation.
        openDrawer(GravityCompat.START, false);
    }

    public void closeDrawer() {
        closeDrawer(GravityCompat.START, false);
    }
}
