/*
 * Wraps the WeChat open SDK as a lazily created singleton. The first getInstance builds an IWXAPI
 * on the application context and registers the app id, and every later call reuses that instance.
 * shareByWeixin turns a ShareContentWebpage into a web-page message, adds a thumbnail decoded from
 * a drawable, and picks chat or moments as the scene before handing the request to the SDK.
 */
package com.sollelin.carlife.store.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat through the WeChat open SDK: share type 0 sends it to a chat
 * (session), 1 to moments (timeline). When WeChat is not installed the SDK cannot deliver the
 * request and sendReq returns false, which is only logged.
 */
public class WXShareManager {

    private static final String TAG = "WXShareManager";

    /** Placeholder WeChat app id; a real one comes from the WeChat open platform. */
    public static final String APP_ID = "wx0000000000000000";

    public static final int WEIXIN_SHARE_TYPE_TALK = 0;
    public static final int WEIXIN_SHARE_TYPE_FRIENDS = 1;

    /** WeChat limits the thumbnail to 32 KB, so the launcher icon is scaled down to this size. */
    private static final int THUMB_SIZE = 120;

    /**
     * Created once, under the class lock, in getInstance. The context passed on any later call is
     * ignored.
     */
    private static WXShareManager instance;

    private final Context context;
    private final IWXAPI api;

    private WXShareManager(Context context) {
        // Keeping the application context lets the singleton outlive the activity that first asked
        // for it without holding on to that activity.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        // Registration happens once, in the constructor, before any share can be sent.
        api.registerApp(APP_ID);
    }

    public static synchronized WXShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new WXShareManager(context);
        }
        return instance;
    }

    /**
     * Sends the page as a WeChat web-page message with the picture as its thumbnail.
     * shareType 1 goes to moments, anything else to a chat.
     */
    public void shareByWeixin(ShareContentWebpage content, int shareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.url;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.title;
        msg.description = content.content;

        // decodeResource returns null when the id does not decode to a bitmap. The message is then
        // sent without a thumbnail.
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), content.pictureResource);
        if (bmp != null) {
            // Both sides are set to THUMB_SIZE, so a non-square picture is stretched to 120 x 120.
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            msg.setThumbImage(thumb);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string tags the request with the time it was built.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only an exact 1 picks moments. 0 and every other value go to a chat.
        req.scene = shareType == WEIXIN_SHARE_TYPE_FRIENDS
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!api.sendReq(req)) {
            Log.w(TAG, "WeChat did not take the share request (not installed?)");
        }
    }

    /** A web page to share: title, description, link and a drawable id for the thumbnail. */
    public class ShareContentWebpage {
        private final String title;
        private final String content;
        private final String url;
        private final int pictureResource;

        /**
         * Being a non-static inner class, it is created through a manager instance, e.g.
         * manager.new ShareContentWebpage(...). shareByWeixin reads its private fields directly.
         */
        public ShareContentWebpage(String title, String content, String url, int pictureResource) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
        }
    }
}
