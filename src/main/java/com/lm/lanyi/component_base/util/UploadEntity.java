package com.lm.lanyi.component_base.util;

import java.util.List;

/**
 * Reply of an upload: the addresses of the stored files.
 */
public class UploadEntity {

    private List<String> upload_list;

    public List<String> getUpload_list() {
        return upload_list;
    }

    public void setUpload_list(List<String> upload_list) {
        this.upload_list = upload_list;
    }
}
