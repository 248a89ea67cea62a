// Stand-in for MDToast (com.valdesekamdem.library.mdtoast): a plain Toast showing the text;
// the type (info/success/warning/error) is ignored. LENGTH_SHORT/LENGTH_LONG come from Toast.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast extends Toast {
    private final Toast toast;

    private MDToast(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(context, Toast.makeText(context, message, duration));
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) { toast.setGravity(gravity, xOffset, yOffset); }

    @Override
    public void show() { toast.show(); }
}
