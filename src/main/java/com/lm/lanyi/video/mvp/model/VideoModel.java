/*
 * Wraps the app's video and live-room server calls as methods on one shared instance obtained
 * through getInstance. Each method collects its arguments and the current access token into a
 * JSONObject, passes it with a module name ("Video" or "Live") and a request code to
 * MyApi.generateMessage, and hands the resulting string to OkGoBuilder to send. Results never come
 * back as return values; they arrive only through the BaseObserver each caller passes in, whose
 * second type parameter names the payload bean for that call. No state is kept between calls apart
 * from the singleton itself, so the methods can be called in any order.
 */
package com.lm.lanyi.video.mvp.model;

import android.text.TextUtils;

import com.lm.lanyi.base.App;
import com.lm.lanyi.component_base.okgo.BaseObserver;
import com.lm.lanyi.component_base.okgo.BaseResponse;
import com.lm.lanyi.component_base.okgo.MyApi;
import com.lm.lanyi.component_base.okgo.OkGoBuilder;
import com.lm.lanyi.video.bean.CarListBean;
import com.lm.lanyi.video.bean.ChongZhiVideoListBean;
import com.lm.lanyi.video.bean.GuanZhongListBean;
import com.lm.lanyi.video.bean.GuanZhuBean;
import com.lm.lanyi.video.bean.JuBaoListBean;
import com.lm.lanyi.video.bean.KaiBoBean;
import com.lm.lanyi.video.bean.KeyBean;
import com.lm.lanyi.video.bean.LiWuListBean;
import com.lm.lanyi.video.bean.MessageListBean;
import com.lm.lanyi.video.bean.QieHuanZhiBoBean;
import com.lm.lanyi.video.bean.ReListBean;
import com.lm.lanyi.video.bean.ReMenMessBean;
import com.lm.lanyi.video.bean.ReMenOrderBean;
import com.lm.lanyi.video.bean.ReMenPayBean;
import com.lm.lanyi.video.bean.SelectShopBean;
import com.lm.lanyi.video.bean.ShareBean;
import com.lm.lanyi.video.bean.ShenQingZhuBoMessBean;
import com.lm.lanyi.video.bean.SongLiWuBean;
import com.lm.lanyi.video.bean.VideoListBean;
import com.lm.lanyi.video.bean.VideoPersionBean;
import com.lm.lanyi.video.bean.VideoSearchBean;
import com.lm.lanyi.video.bean.ZhiBoListBean;

import org.json.JSONObject;

/**
 * Stateless request facade: apart from the singleton field it holds no data, so any method can be
 * called on the shared instance at any time without setup.
 */
public class VideoModel {
    /**
     * Holds the lazily created shared instance; it stays null until the first getInstance call.
     */
    private static VideoModel videoModel = null;

    /**
     * The first call creates the instance and every later call returns that same object, so
     * callers should use this rather than constructing their own.
     */
    public static VideoModel getInstance() {
        if (videoModel == null) {
            videoModel = new VideoModel();
        }
        return videoModel;
    }

    /**
     * Shows the pattern the other methods repeat: build params, turn them into a message string,
     * then build the request with the caller's observer. Only the access token is sent here, under
     * Video code 1001, and the reply is typed as KeyBean.
     */
    public void getImKey(BaseObserver<BaseResponse, KeyBean> observable) {
        JSONObject paramJson = new JSONObject();
        // Starts as an empty string so the build call below still has a value when generateMessage
        // is never reached.
        String json = "";
        try {
            // The token is read from App.getModel() on every call, so a token replaced after login
            // or refresh is picked up by the next request without recreating this class.
            paramJson.put("access_token", App.getModel().getAccess_token());
            // The module name and code pick the server operation; both are plain literals, so a
            // wrong code compiles and only fails at the server.
            json = MyApi.getInstance().generateMessage("Video", "1001", paramJson);
        } catch (Exception e) {
            // A failure while filling params or generating the message is only printed, not
            // rethrown or reported to the observer.
            e.printStackTrace();
        }
        // Sits outside the try, so the request is built and sent even when the try block threw;
        // the observer then receives whatever the server answers for the unchanged json value.
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends the caller's see_uid with the token under Video 1002. With org.json, putting a null
     * value removes the key, so a null seeUid sends no see_uid at all rather than an empty one.
     */
    public void getVideoPersion(String seeUid, BaseObserver<BaseResponse, VideoPersionBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("see_uid", seeUid);
            json = MyApi.getInstance().generateMessage("Video", "1002", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends one field name and its new value as a pair under Video 1003; both are strings, so a
     * caller changing several fields makes one request per field.
     */
    public void updataVideoPersion(String field,String value, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("field", field);
            paramJson.put("value", value);
            json = MyApi.getInstance().generateMessage("Video", "1003", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged listing under Video 1017; type, page and page_size are all passed through unchanged,
     * and the reply shares VideoListBean with myVideo and likeVideo.
     */
    public void videoList(String type, String page, String page_size, BaseObserver<BaseResponse, VideoListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("type", type);
            // Page values are Strings, so they go into the JSON as quoted text such as "1" and
            // "20", not as numbers.
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1017", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Three-argument overload using Video 1008 with video_id and type; the two-argument overload
     * at the end of the class shares this name but calls Live 1009 with a room_id, so the argument
     * count decides which endpoint is hit.
     */
    public void videoDianZan(String videoId,String type, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("type", type);
            paramJson.put("video_id", videoId);
            json = MyApi.getInstance().generateMessage("Video", "1008", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Same shape as the video variant above, but keyed by comment_id and sent under Video 1011.
     */
    public void messageDianZan(String comment_id,String type, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("type", type);
            paramJson.put("comment_id", comment_id);
            json = MyApi.getInstance().generateMessage("Video", "1011", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Posts the comment text with its video_id under Video 1009; the text is sent unchanged, and
     * an empty string is still sent as an empty value.
     */
    public void sendMessage(String video_id, String comment, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            paramJson.put("comment", comment);
            json = MyApi.getInstance().generateMessage("Video", "1009", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Pages through entries for one video_id under Video 1010, using the same string page and
     * page_size pair as the other list calls.
     */
    public void messageList(String video_id, String page, String page_size, BaseObserver<BaseResponse, MessageListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1010", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Requests share data for one video under Video 1023; the reply type ShareBean is the same one
     * shareZhiBo uses for a room.
     */
    public void videoShare(String video_id, BaseObserver<BaseResponse, ShareBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            json = MyApi.getInstance().generateMessage("Video", "1023", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Takes no arguments besides the observer and sends only the token under Video 1013, so its
     * result does not depend on any caller input.
     */
    public void juBaoList(BaseObserver<BaseResponse, JuBaoListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Video", "1013", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends a video_id and free-text reason under Video 1012; jubaoZhiBo below sends the same
     * reason field but keyed by room_id under Live 1010.
     */
    public void juBao(String video_id, String reason, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            paramJson.put("reason", reason);
            json = MyApi.getInstance().generateMessage("Video", "1012", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Fetches data for one video_id under Video 1014, typed as ReMenMessBean.
     */
    public void remenMess(String video_id, BaseObserver<BaseResponse, ReMenMessBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            json = MyApi.getInstance().generateMessage("Video", "1014", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends video_id and num under Video 1015; num is a String, so a count like 3 must be passed
     * as "3". The reply type ReMenOrderBean is shared with shenQingZhuBo and zhiboChongZhi.
     */
    public void remenOrder(String video_id, String num, BaseObserver<BaseResponse, ReMenOrderBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            paramJson.put("num", num);
            json = MyApi.getInstance().generateMessage("Video", "1015", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Takes order_sn first and type second, like zhiboChongZhiPay, while shenQingZhuBoPay takes
     * them the other way round; since both are Strings, swapping them compiles and sends the
     * values under the wrong keys.
     */
    public void remenPay(String order_sn, String type, BaseObserver<BaseResponse, ReMenPayBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("order_sn", order_sn);
            paramJson.put("type", type);
            json = MyApi.getInstance().generateMessage("Video", "1016", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends the target follow_uid and a type under Video 1020; the type value is passed through as
     * given.
     */
    public void guanzhu(String follow_uid, String type, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("follow_uid", follow_uid);
            paramJson.put("type", type);
            json = MyApi.getInstance().generateMessage("Video", "1020", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged search under Video 1019 with a title filter; unlike redSearchList, an empty title is
     * still sent, and only a null title drops the key.
     */
    public void selectShopList(String title, String page, String page_size, BaseObserver<BaseResponse, SelectShopBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("title", title);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1019", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged list for one see_uid under Video 1018, returning the same SelectShopBean shape as
     * selectShopList.
     */
    public void shopChuangList(String see_uid, String page, String page_size, BaseObserver<BaseResponse, SelectShopBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("see_uid", see_uid);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1018", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends every argument as a string under Video 1004, including coordinates; nothing is
     * optional here, so empty strings go out as empty values and only nulls drop their keys.
     */
    public void sendVideo(String file_id, String video_url,String cover_url, String title, String address, String longitude, String latitude, String goods_id, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("file_id", file_id);
            paramJson.put("video_url", video_url);
            paramJson.put("cover_url", cover_url);
            paramJson.put("title", title);
            paramJson.put("address", address);
            paramJson.put("longitude", longitude);
            paramJson.put("latitude", latitude);
            paramJson.put("goods_id", goods_id);
            json = MyApi.getInstance().generateMessage("Video", "1004", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged list for see_uid under Video 1006; identical to likeVideo except for the code 1007
     * used there.
     */
    public void myVideo(String see_uid, String page, String page_size, BaseObserver<BaseResponse, VideoListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("see_uid", see_uid);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1006", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Same parameters and reply type as myVideo, differing only in the request code, so a mistake
     * in either code would silently return the other list.
     */
    public void likeVideo(String see_uid, String page, String page_size, BaseObserver<BaseResponse, VideoListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("see_uid", see_uid);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1007", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged list for see_uid under Video 1021; fensiList has the same signature and reply type but
     * uses code 1022.
     */
    public void guanzhuList(String see_uid, String page, String page_size, BaseObserver<BaseResponse, GuanZhuBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("see_uid", see_uid);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1021", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Mirrors guanzhuList with code 1022, so both can be shown by the same GuanZhuBean handling.
     */
    public void fensiList(String see_uid, String page, String page_size, BaseObserver<BaseResponse, GuanZhuBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("see_uid", see_uid);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Video", "1022", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Returns a single VideoListBean.DataDTO, the nested element type of the list bean, under
     * Video 1024, so one item can be handled by the same code that renders list entries.
     */
    public void videoDetails(String video_id, BaseObserver<BaseResponse, VideoListBean.DataDTO> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", video_id);
            json = MyApi.getInstance().generateMessage("Video", "1024", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * First of the Live module calls; sends only the token under Live 1001 and expects
     * ShenQingZhuBoMessBean.
     */
    public void shenQingZhuBoMess(BaseObserver<BaseResponse, ShenQingZhuBoMessBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Live", "1001", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends two image or id strings, id_front and id_reverse, under Live 1002; the reply is typed
     * as ReMenOrderBean, the same as the other order-returning calls.
     */
    public void shenQingZhuBo(String id_front, String id_reverse, BaseObserver<BaseResponse, ReMenOrderBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("id_front", id_front);
            paramJson.put("id_reverse", id_reverse);
            json = MyApi.getInstance().generateMessage("Live", "1002", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Note the argument order is type then order_sn, the reverse of remenPay and zhiboChongZhiPay;
     * it is sent under Live 1003.
     */
    public void shenQingZhuBoPay(String type, String order_sn, BaseObserver<BaseResponse, ReMenPayBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("type", type);
            paramJson.put("order_sn", order_sn);
            json = MyApi.getInstance().generateMessage("Live", "1003", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends cover, address and coordinates under Live 1004 and expects KaiBoBean; unlike
     * shareZhiBo, none of these fields are skipped when empty.
     */
    public void kaiBo(String cover_url, String address, String longitude, String latitude, BaseObserver<BaseResponse, KaiBoBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            // Insertion order differs from the parameter list; Android's JSONObject keeps
            // insertion order when serialized, so address appears before cover_url in the message.
            paramJson.put("address", address);
            paramJson.put("cover_url", cover_url);
            paramJson.put("longitude", longitude);
            paramJson.put("latitude", latitude);
            json = MyApi.getInstance().generateMessage("Live", "1004", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends just room_id under Live 1005; chongXinKaiBo and stopZhiBo have the same shape with
     * codes 1019 and 1006, so only the code tells these three apart.
     */
    public void zanTingZhiBo(String room_id, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            json = MyApi.getInstance().generateMessage("Live", "1005", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Same payload as zanTingZhiBo but under Live 1019.
     */
    public void chongXinKaiBo(String room_id, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            json = MyApi.getInstance().generateMessage("Live", "1019", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Same payload as zanTingZhiBo but under Live 1006.
     */
    public void stopZhiBo(String room_id, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            json = MyApi.getInstance().generateMessage("Live", "1006", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged list for one room_id under Live 1008, typed as GuanZhongListBean.
     */
    public void guanZhongList(String room_id, String page, String page_size, BaseObserver<BaseResponse, GuanZhongListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Live", "1008", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged list for one room_id under Live 1020, typed as CarListBean.
     */
    public void shangPinList(String room_id, String page, String page_size, BaseObserver<BaseResponse, CarListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Live", "1020", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged list with no filter beyond page and page_size, sent under Live 1016.
     */
    public void zhiBoList(String page, String page_size, BaseObserver<BaseResponse, ZhiBoListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            json = MyApi.getInstance().generateMessage("Live", "1016", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * room_id is always sent, while the other four fields are optional and only added when
     * non-empty.
     */
    public void shareZhiBo(String room_id, String cover_url, String address, String longitude, String latitude, BaseObserver<BaseResponse, ShareBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            // TextUtils.isEmpty is true for both null and "", so an empty cover_url is left out
            // entirely instead of being sent as an empty string; the same rule applies to the
            // three fields below.
            if (!TextUtils.isEmpty(cover_url)) {
                paramJson.put("cover_url", cover_url);
            }
            if (!TextUtils.isEmpty(address)) {
                paramJson.put("address", address);
            }
            if (!TextUtils.isEmpty(longitude)) {
                paramJson.put("longitude", longitude);
            }
            if (!TextUtils.isEmpty(latitude)) {
                paramJson.put("latitude", latitude);
            }
            json = MyApi.getInstance().generateMessage("Live", "1017", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends only the token under Live 1011 and expects LiWuListBean.
     */
    public void liWuList(BaseObserver<BaseResponse, LiWuListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Live", "1011", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends room_id and the caller's giftId under Live 1012; note the Java name giftId is sent
     * under the key gift_id.
     */
    public void songLiWu(String room_id, String giftId, BaseObserver<BaseResponse, SongLiWuBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            paramJson.put("gift_id", giftId);
            json = MyApi.getInstance().generateMessage("Live", "1012", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends only the token under Live 1013 and expects ChongZhiVideoListBean.
     */
    public void zhiBoChongZhiMess(BaseObserver<BaseResponse, ChongZhiVideoListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Live", "1013", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends room_id and charge_id under Live 1014; roomId is renamed to room_id in the payload,
     * and the reply is ReMenOrderBean.
     */
    public void zhiboChongZhi(String roomId, String charge_id, BaseObserver<BaseResponse, ReMenOrderBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", roomId);
            paramJson.put("charge_id", charge_id);
            json = MyApi.getInstance().generateMessage("Live", "1014", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Same argument order as remenPay (order_sn, then type) but under Live 1015.
     */
    public void zhiboChongZhiPay(String order_sn, String type, BaseObserver<BaseResponse, ReMenPayBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("order_sn", order_sn);
            paramJson.put("type", type);
            json = MyApi.getInstance().generateMessage("Live", "1015", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends room_id and reason under Live 1010; the reason text is passed through as given.
     */
    public void jubaoZhiBo(String room_id, String reason, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            paramJson.put("reason", reason);
            json = MyApi.getInstance().generateMessage("Live", "1010", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends both out_room_id and in_room_id in one request under Live 1007; swapping the two
     * Strings compiles but reverses them on the server.
     */
    public void zhiBoQieHuan(String out_room_id, String in_room_id, BaseObserver<BaseResponse, QieHuanZhiBoBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("out_room_id", out_room_id);
            paramJson.put("in_room_id", in_room_id);
            json = MyApi.getInstance().generateMessage("Live", "1007", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends only the token under Video 1026 and expects ReListBean.
     */
    public void redSearch(BaseObserver<BaseResponse, ReListBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            json = MyApi.getInstance().generateMessage("Video", "1026", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Paged search under Video 1025; type, page and page_size are always sent, keyword only when
     * present.
     */
    public void redSearchList(String type, String page, String page_size, String keyword, BaseObserver<BaseResponse, VideoSearchBean> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("type", type);
            paramJson.put("page", page);
            paramJson.put("page_size", page_size);
            // A null or empty keyword leaves the key out, so the request then carries no keyword
            // filter instead of an empty one.
            if (!TextUtils.isEmpty(keyword)) {
                paramJson.put("keyword", keyword);
            }
            json = MyApi.getInstance().generateMessage("Video", "1025", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    /**
     * Sends the videoId argument as video_id under Video 1027.
     */
    public void deleteVideo(String videoId, BaseObserver<BaseResponse, Object> observable) {
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("video_id", videoId);
            json = MyApi.getInstance().generateMessage("Video", "1027", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }

    // Likes a live room rather than a video.
    public void videoDianZan(String room_id, BaseObserver<BaseResponse, Object> observable) {
        // Chosen over the three-argument videoDianZan purely by argument count; this one sends
        // room_id to Live 1009 and has no type field.
        JSONObject paramJson = new JSONObject();
        String json = "";
        try {
            paramJson.put("access_token", App.getModel().getAccess_token());
            paramJson.put("room_id", room_id);
            json = MyApi.getInstance().generateMessage("Live", "1009", paramJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkGoBuilder.getInstance().cls(BaseResponse.class).json(json).callback(observable).build();
    }
}
