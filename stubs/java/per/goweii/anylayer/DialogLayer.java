// Stand-in for AnyLayer 3.x (per.goweii:anylayer), not served here: only the members this app calls.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The content layout placed by gravity over a full-screen background colour, in its own Dialog.
 * A tap on the background or Back dismisses it unless turned off.
 */
public class DialogLayer extends Layer {

    private final Context mContext;
    private int mContentLayout;
    private int mBackgroundColorRes;
    private int mGravity = Gravity.CENTER;
    private boolean mCancelableOnTouchOutside = true;
    private boolean mCancelableOnClickKeyBack = true;
    private final List<Object[]> mClicks = new ArrayList<>();
    private final List<OnShowListener> mShowListeners = new ArrayList<>();

    DialogLayer(Context context) {
        mContext = context;
    }

    public DialogLayer contentView(int layoutId) {
        mContentLayout = layoutId;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        mBackgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        mCancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
        return this;
    }

    /** A tap on any of these views of the content calls listener. */
    public DialogLayer onClick(OnClickListener listener, int... viewIds) {
        mClicks.add(new Object[]{listener, viewIds});
        return this;
    }

    /** A tap on any of these views of the content dismisses the layer. */
    public DialogLayer onClickToDismiss(int... viewIds) {
        return onClick(new OnClickListener() {
            @Override
            public void onClick(Layer layer, View v) {
                layer.dismiss();
            }
        }, viewIds);
    }

    public DialogLayer onShowListener(OnShowListener listener) {
        mShowListeners.add(listener);
        return this;
    }

    public void show() {
        FrameLayout root = new FrameLayout(mContext);
        if (mBackgroundColorRes != 0) {
            root.setBackgroundColor(mContext.getResources().getColor(mBackgroundColorRes));
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        mContentView = LayoutInflater.from(mContext).inflate(mContentLayout, root, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
        params.gravity = mGravity;
        mContentView.setClickable(true);
        root.addView(mContentView, params);
        for (Object[] click : mClicks) {
            final OnClickListener listener = (OnClickListener) click[0];
            for (int id : (int[]) click[1]) {
                View view = mContentView.findViewById(id);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onClick(DialogLayer.this, v);
                        }
                    });
                }
            }
        }

        // The layer lives in its own translucent Dialog window, whereas AnyLayer adds it into the
        // activity's decor view; this stub also plays no show or dismiss animation.
        mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setCancelable(mCancelableOnClickKeyBack);
        mDialog.setContentView(root);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                for (OnShowListener listener : mShowListeners) {
                    listener.onShown(DialogLayer.this);
                }
            }
        });
        for (OnShowListener listener : mShowListeners) {
            listener.onShowing(this);
        }
        mDialog.show();
    }
}
