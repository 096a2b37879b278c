package com.lm.lanyi.video.inputdialog;

/**
 * EventBus event telling a comment sheet that comments changed; flag "comment" for a new comment
 * on videoId.
 */
public class RefreshEvent {
    private String flag;
    private String videoId;

    public RefreshEvent(String flag, String videoId) {
        this.flag = flag;
        this.videoId = videoId;
    }

    public String getFlag() {
        return flag;
    }

    public String getVideoId() {
        return videoId;
    }
}
