package com.lm.lanyi.information.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lm.lanyi.R;
import com.lm.lanyi.component_base.helper.ImageLoaderHelper;
import com.lm.lanyi.information.bean.NewsEntity;

import java.util.List;

/**
 * Rows of the news feed and of the publish history: picture, text (HTML, its pictures left out),
 * time, and the sugar left with the end time, or for a history row its review state.
 */
public class NewsAdapter extends BaseQuickAdapter<NewsEntity, BaseViewHolder> {

    public NewsAdapter(List<NewsEntity> data) {
        super(R.layout.item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsEntity item) {
        String content = item.getContent() == null ? "" : item.getContent();
        helper.setText(R.id.tv_content, Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT).toString().replace("\uFFFC", "").trim());
        helper.setText(R.id.tv_time, item.getContentTime());
        if (item.getIs_pass() != null) {
            helper.setText(R.id.tv_info, "1".equals(item.getIs_pass()) ? "已通过" : "2".equals(item.getIs_pass()) ? "未通过" : "审核中");
        } else {
            helper.setText(R.id.tv_info, "剩余糖果 " + item.getSugarCount() + "    截止 " + item.getCountdownTime());
        }
        ImageLoaderHelper.getInstance().load(mContext, item.getImgUrl(), helper.getView(R.id.iv_img));
    }

    /**
     * Shows one page: a refresh replaces the rows, a further page is added; a short page ends
     * the loading of more.
     */
    public void setPage(List<NewsEntity> list, boolean isRefresh, int pageSize) {
        if (isRefresh) {
            setNewData(list);
        } else {
            addData(list);
        }
        if (list.size() < pageSize) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
