package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Stand-in for duo-navigation-drawer's DuoMenuView, which no registry here serves: a vertical
 * layout whose first child is the header, followed by a list of the adapter's option rows.
 */
public class DuoMenuView extends LinearLayout {
    private final ListView options;
    private OnMenuClickListener listener;

    public DuoMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        options = new ListView(context);
        options.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only option clicks reach the listener in this stub. Header and footer clicks
                // never call onHeaderClicked or onFooterClicked, unlike the library's DuoMenuView,
                // which calls them.
                if (listener != null)
                    listener.onOptionClicked(position, parent.getItemAtPosition(position));
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(options, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getHeaderView() {
        return getChildAt(0);
    }

    public void setAdapter(BaseAdapter adapter) {
        options.setAdapter(adapter);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {
        void onFooterClicked();

        void onHeaderClicked();

        void onOptionClicked(int position, Object objectClicked);
    }
}
