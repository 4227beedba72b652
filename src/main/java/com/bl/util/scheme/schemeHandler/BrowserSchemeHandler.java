/*
 * Opens a URL taken from the scheme's "url" parameter with whatever app handles ACTION_VIEW,
 * appending the signed-in member's token when needToken is 1 and the URL's host is a configured
 * request domain. The same promise, with the scheme model set as its resolver, is returned on
 * every path.
 */
package com.bl.util.scheme.schemeHandler;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bl.context.UserInfoContext;
import com.bl.toolkit.RedirectHelper;
import com.bl.util.scheme.BaseParseHandler;
import com.bl.util.scheme.SchemeModel;
import com.dorvenex.sdk.core.net.BLRequestConfig;
import com.dorvenex.sdk.core.promise.BLPromise;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BrowserSchemeHandler implements BaseParseHandler {

    @Override
    public BLPromise exec(Activity activity, SchemeModel sm) {
        BLPromise promise = new BLPromise();
        promise.setResolver(sm);
        JsonObject json = sm.getParams();

        // Without an activity or a usable url nothing is opened, but the promise is still
        // returned.
        if(activity == null || !json.has("url") || json.get("url").isJsonNull()){
            return promise;
        }
        String url = json.get("url").getAsString();
        try {
            // If decoding throws, the undecoded string is kept and used.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 令牌只带给请求表里的本应用服务器，别的站点照常打开、不带令牌
        if(json.has("needToken") && !json.get("needToken").isJsonNull()
                && json.get("needToken").getAsInt() == 1
                && BLRequestConfig.getInstance().hasDomain(Uri.parse(url).getAuthority())){
            //判断用户是否登录
            if (UserInfoContext.getInstance().getUser() == null) {
                // A token-requiring link is not opened for a guest; the login page is shown
                // instead.
                RedirectHelper.getInstance().navigateToLoginPage(activity);
                return promise;
            }

            if(url.contains("?")){
                url += "&token=" + UserInfoContext.getInstance().getUser().getMemberToken();
            }else{
                url += "?token=" + UserInfoContext.getInstance().getUser().getMemberToken();
            }
        }

        Uri uri = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The intent is only started when some app can handle it, so startActivity never gets an
        // unresolvable intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }

        return promise;
    }
}
