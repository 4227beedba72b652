/*
 * Routes an incoming URL to a parser chosen by URL prefix, which turns it into a SchemeModel, then
 * hands that model to a handler chosen by the model's type. The single shared instance registers
 * two parsers and three handlers when it is first created, and more can be added later through the
 * register methods. parseSchema runs the whole chain and returns the handler's promise, while
 * getSchemaModel stops after parsing.
 */
package com.bl.util.scheme;

import android.app.Activity;
import android.text.TextUtils;

import com.bl.util.scheme.schemeHandler.BrowserSchemeHandler;
import com.bl.util.scheme.schemeHandler.FunctionSchemeHandler;
import com.bl.util.scheme.schemeHandler.PageSchemeHandler;
import com.bl.util.scheme.schemeParser.BLSCloudParser;
import com.bl.util.scheme.schemeParser.BLSWebParser;
import com.dorvenex.sdk.core.promise.BLPromise;

import java.util.HashMap;
import java.util.Map;

public class BLSSchemeManager {
    /**
     * Created lazily on the first getInstance call; the second null check inside the class lock
     * keeps two threads from both building one.
     */
    private static BLSSchemeManager instance;

    private Map<String, BaseParser> parsers = new HashMap<>();
    private Map<String, BaseParseHandler> handlers = new HashMap<>();

    public static BLSSchemeManager getInstance(){
        if(instance == null){
            synchronized(BLSSchemeManager.class){
                if(instance == null){
                    instance = new BLSSchemeManager();
                }
            }
        }

        return instance;
    }

    private BLSSchemeManager(){
        //注册解析器
        registerParser("blcloudstore://cloudstore/",new BLSCloudParser());
        registerParser("http",new BLSWebParser());

        //注册处理器
        registerHandler("page",new PageSchemeHandler());
        registerHandler("function",new FunctionSchemeHandler());
        registerHandler("browser",new BrowserSchemeHandler());
    }

    /**
     * 注册Url解析器
     * @param urlPrefix 标识
     */
    public void registerParser(String urlPrefix,BaseParser parser){

        if(parser != null){
            // Registering the same key again replaces the earlier entry, and a null parser is
            // ignored.
            parsers.put(urlPrefix, parser);
        }
    }

    /**
     * 注册Scheme处理者
     */
    public void registerHandler(String type,BaseParseHandler handler){
        if(handler != null){
            handlers.put(type,handler);
        }
    }

    /**
     * 解析url，执行相应的处理
     * @param activity 当前Activity
     * @param url 外部传入的url
     */
    public BLPromise parseSchema(Activity activity, String url){
        BaseParser parser = findParserByUrl(url);

        if(parser != null){
            SchemeModel model = parser.parseUrl(url);
            BaseParseHandler handler = findHandler(model);

            if(handler != null){
                return handler.exec(activity,model);
            }
        }

        // Null when no prefix matches or when the parsed model's type has no registered handler.
        return null;
    }

    /**
     * 根据URL查找合适的解析器
     */
    private BaseParser findParserByUrl(String url){

        // Keys are tried in the map's iteration order, and the first prefix that matches wins.
        for(String key : parsers.keySet()){

            if(url.startsWith(key)){
                return parsers.get(key);
            }
        }

        return null;
    }

    /**
     * Scheme解析出来后以其类型去做对应的处理
     */
    private BaseParseHandler findHandler(SchemeModel model){
        if(model == null || TextUtils.isEmpty(model.getType())) return null;
        for(String key : handlers.keySet()){
            if(model.getType().equals(key)) return handlers.get(key);
        }

        return null;
    }

    public SchemeModel getSchemaModel(String url){
        BaseParser parser = findParserByUrl(url);
        if(parser != null){
            return parser.parseUrl(url);
        }
        return null;
    }
}
