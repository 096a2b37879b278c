package com.lm.lanyi.mall.frament.play;

import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The player and views of one page of a vertical video feed; the pager adapters look a page up by
 * pos or by its player.
 */
public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    public String playURL;
    public TXCloudVideoView playerView;
    public ImageButton imageButton;
    public TextView tv_guanzhu;
    public TextView tv_message_num;
    public boolean isBegin;
    public int reviewstatus;
    public int pos;
}
