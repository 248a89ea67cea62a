// Stand-in for Google Mobile Ads' AdView: an empty, zero-height view; no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) { super(context); }

    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void loadAd(AdRequest request) { }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), 0);
    }
}
