// Stand-in for XhsEmoticonsKeyboard (sj.keyboard), not served here: only the members this app calls.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;

/**
 * Grid adapter of one emoticon page: line x row cells; with the delete key at LAST, the last cell
 * is the delete key and cells after the page's emoticons stay empty. Each cell is given to the
 * display listener to fill; a tap on it goes to the click listener, if one was given.
 */
public class EmoticonsAdapter<T> extends BaseAdapter {
    private final Context context;
    private final EmoticonPageEntity pageEntity;
    private final EmoticonClickListener clickListener;
    private EmoticonDisplayListener displayListener;

    public EmoticonsAdapter(Context context, EmoticonPageEntity pageEntity, EmoticonClickListener clickListener) {
        this.context = context;
        this.pageEntity = pageEntity;
        this.clickListener = clickListener;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    private boolean isDelBtn(int position) {
        return pageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST && position == getCount() - 1;
    }

    @Override
    public int getCount() {
        if (pageEntity.getDelBtnStatus() == EmoticonPageEntity.DelBtnStatus.LAST) {
            return pageEntity.getLine() * pageEntity.getRow();
        }
        return pageEntity.getEmoticonList().size();
    }

    @Override
    public Object getItem(int position) {
        return position < pageEntity.getEmoticonList().size() ? pageEntity.getEmoticonList().get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(context);
            holder.rootView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int lines = Math.max(1, pageEntity.getLine());
        int height = parent.getHeight() > 0 ? parent.getHeight() / lines
                : (int) (48 * context.getResources().getDisplayMetrics().density);
        holder.rootView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        holder.ly_root.setBackground(null);
        holder.iv_emoticon.setImageDrawable(null);
        holder.rootView.setOnClickListener(null);

        final Object emoticon = getItem(position);
        final boolean isDelBtn = isDelBtn(position);
        if (clickListener != null && (emoticon != null || isDelBtn)) {
            holder.rootView.setOnClickListener(v -> clickListener.onEmoticonClick(emoticon, 0, isDelBtn));
        }
        if (displayListener != null) {
            displayListener.onBindView(position, parent, holder, emoticon, isDelBtn);
        }
        return holder.rootView;
    }

    /** The views of one cell: the cell, the frame around the image, and the image. */
    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;

        ViewHolder(Context context) {
            int size = (int) (32 * context.getResources().getDisplayMetrics().density);
            int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
            FrameLayout cell = new FrameLayout(context);
            ly_root = new LinearLayout(context);
            ly_root.setGravity(Gravity.CENTER);
            ly_root.setPadding(pad, pad, pad, pad);
            iv_emoticon = new ImageView(context);
            iv_emoticon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ly_root.addView(iv_emoticon, new LinearLayout.LayoutParams(size, size));
            cell.addView(ly_root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            rootView = cell;
        }
    }
}
