package y2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import a5.j_2;

/** Stand-in for the ads SDK's banner view: shows its ad (b) as a plain placeholder of the ad's size. */
public final class b_2 extends FrameLayout {

    public j_2 b;

    public b_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void show(j_2 ad) {
        b = ad;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        addView(placeholder, new LayoutParams(Math.round(ad.size.width * density),
                Math.round(ad.size.height * density), Gravity.CENTER_HORIZONTAL));
    }
}
