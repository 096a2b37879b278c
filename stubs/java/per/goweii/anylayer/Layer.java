// Stand-in for AnyLayer 3.x (per.goweii:anylayer), not served here: only the members this app calls.
package per.goweii.anylayer;

import android.app.Dialog;
import android.view.View;

/**
 * A shown layer, as its listeners see it.
 */
public class Layer {

    Dialog mDialog;
    View mContentView;

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /** A view of the content, or null before the content exists or if it has no such id. */
    public <V extends View> V getView(int id) {
        return mContentView == null ? null : mContentView.<V>findViewById(id);
    }

    public interface OnClickListener {
        void onClick(Layer layer, View v);
    }

    public interface OnShowListener {
        /** The content exists and is about to be shown. */
        void onShowing(Layer layer);

        /** The content is on screen. */
        void onShown(Layer layer);
    }
}
