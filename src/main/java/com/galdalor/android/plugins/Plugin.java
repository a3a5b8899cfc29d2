package com.galdalor.android.plugins;

import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.galdalor.android.core.errorhandling.NoCallbackIdDefinedException;
import com.galdalor.android.core.pubsub.BBPubSub;
import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.plugins.inner.InternalPluginFunction;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class of the plugins that are exposed to web features.
 * All plugins that need to be available to web context must extend this class
 */
@DoNotObfuscate
public abstract class Plugin {
    private static final String LOGTAG = Plugin.class.getSimpleName();
    public static final String PLUGIN_SUCCESS = "plugin.success.";
    Map<String, String> calledIdMap = new HashMap<>();

    /**
     * Creates Javascript based on plugin class. Each function added to this feature will be translated to Javascript.
     * Arguments of the method except for the first one will be used as function for the javascript.
     * Functionality is used to "translate" backing Plugin to feature that can be consumed by web applications.
     *
     * @return string containing Javascript part of the plugin
     */
    public String export() {
        StringBuilder jsMethodString = new StringBuilder();
        jsMethodString.append("(function(){function exec(featureName,methodName,args,resolve,reject){")
                .append("var _callbackId='xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx'.replace(/[xy]/g,function(c){")
                .append("var r=Math.random()*16|0,v=c=='x'?r:(r&0x3|0x8);return v.toString(16)});")
                .append("var eventName=[featureName,methodName,_callbackId].join('.');")
                .append("var _unsubscribe=function(){")
                .append("gadgets.pubsub.unsubscribe('").append(PLUGIN_SUCCESS).append("'+eventName,_success);")
                .append("gadgets.pubsub.unsubscribe('plugin.error.'+eventName,_error)};")
                .append("var _success=function(response){if(!response.keep){_unsubscribe()}if(resolve){resolve(response.data)}};")
                .append("var _error=function(response){if(!response.keep){_unsubscribe()}if(reject){reject(response.data)}};")
                .append("gadgets.pubsub.subscribe('").append(PLUGIN_SUCCESS).append("'+eventName,_success);")
                .append("gadgets.pubsub.subscribe('plugin.error.'+eventName,_error);")
                .append("var feature = window[featureName];")
                .append("feature.registerCall(_callbackId, methodName);")
                .append("args.splice(0,0,_callbackId);")
                .append("feature[methodName].apply(feature, args);return _callbackId}return {");
        jsMethodString.append("name:'").append(this.getClass().getSimpleName()).append("', ")
                .append(extraFunctions());
        for (Method method : this.getClass().getMethods()) {
            JavascriptInterface annotation = method.getAnnotation(JavascriptInterface.class);
            if (annotation != null && !isInternalFunction(method)) {
                String methodParameterList, timeParameterList;
                methodParameterList = getParameterList(method, false);
                timeParameterList = getParameterList(method, true);
                jsMethodString.append(method.getName()).append(":function(resolve, reject").append(timeParameterList).append(")");
                jsMethodString.append("{");
                jsMethodString.append("return ").append("exec(" + "'").append(this.getClass().getSimpleName()).append("', ")
                        .append("'").append(method.getName()).append("', ").append("[").append(methodParameterList).append("], ")
                        .append("resolve, reject").append(");");
                jsMethodString.append("},");
            }
        }
        jsMethodString.deleteCharAt(jsMethodString.length() - 1).append("}})()");
        return jsMethodString.toString();
    }

    private boolean isInternalFunction(Method method) {
        Annotation[] annotations = method.getAnnotations();
        for (Annotation annotation : annotations) {
            if (annotation instanceof InternalPluginFunction) {
                return true;
            }
        }
        return false;
    }

    private void checkCallbackId(Method method){
        boolean hasCallbackId = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (Annotation[] annotations1 : annotations) {
            for (Annotation annotation : annotations1) {
                if (annotation instanceof CallbackId) {
                    hasCallbackId = true;
                }
            }
        }
        if (!hasCallbackId) {
            throw new NoCallbackIdDefinedException("The method " + method.getName() + " doesn't contain a @CallbackId annotation");
        }
    }

    /**
     * Returns the string representation of number of parameters of a method
     * @param method method for which parameters need to be determined
     * @param withComma adds comma before the first parameter
     * @return string representation of parameters or "" if there is no parameters
     */
    private String getParameterList(Method method, boolean withComma) {
        StringBuilder timeParameterList = new StringBuilder();
        checkCallbackId(method);
        int paramsCount = method.getParameterTypes().length - 1;
        for (int i = 0; i < paramsCount; i++) {
            if (i != 0 || withComma) {
                timeParameterList.append(", ");
                withComma = false;
            }
            timeParameterList.append("param" + i);
        }
        return timeParameterList.toString();
    }

    /**
     * Feature may export few extra functions to Web context
     * They could be used for providing listeners, callbacks etc
     *
     * @return string representation of extra functions or ""
     */
    public String extraFunctions() {
        return "";
    }

    /**
     * Initialize the plugin.
     *
     * @param params optional parameters
     */
    public abstract void initialize(Context context, Map<String, Object> params);

    /**
     * Calls {@link #onError(Context, JSONObject, String, boolean)} with keep = false
     */
    public void onError(Context context, JSONObject json, String callbackId) {
        onError(context, json, callbackId, false);
    }

    /**
     * Calls {@link #onSuccess(Context, JSONObject, String, boolean)} with keep = false
     */
    public void onSuccess(Context context, JSONObject json, String callbackId) {
        onSuccess(context, json, callbackId, false);
    }

    /**
     * Fire an error callback with the given message wrapped in an "error" field
     */
    public void onError(Context context, String error, String callbackId) {
        JSONObject json = new JSONObject();
        try {
            json.put("error", error);
        } catch (JSONException ex) {
            BBLogger.error(LOGTAG, "Cannot create JSON error from given error message : \"" + error + "\"");
        }
        onError(context, json, callbackId, false);
    }

    /**
     * Fire a success callback for the specified callback when complete
     * Calls {@link Plugin#createResponse(Object, boolean)}
     *
     * @param context   app context
     * @param obj       the object to return
     * @param keep      {@code true} to keep the callback active to submit more values later
     */
    public void onSuccess(Context context, JSONObject obj, String callbackId, boolean keep) {
        String className = calledIdMap.get(callbackId);
        JSONObject response = createResponse(obj, keep);
        BBPubSub.publishEvent(context, PLUGIN_SUCCESS + this.getClass().getSimpleName() + "." + className + "." +
                        callbackId, response.toString(), "EVENT_ORIGIN_APP"
        );
        if (!keep) {
            calledIdMap.remove(callbackId);
        }
    }

    /**
     * @see Plugin#onSuccess(Context, JSONObject, String, boolean)
     */
    public void onError(Context context, JSONObject obj, String callbackId, boolean keep) {
        String className = calledIdMap.get(callbackId);
        JSONObject response = createResponse(obj, keep);
        BBPubSub.publishEvent(context, "plugin.error." + this.getClass().getSimpleName() + "." + className + "."
                + callbackId, response.toString(), "EVENT_ORIGIN_APP");
        if (!keep) {
            calledIdMap.remove(callbackId);
        }
    }

    /**
     * Success callback with boolean data
     * @see Plugin#onSuccess(Context, JSONObject, String, boolean)
     */
    public void onSuccess(Context context, boolean data, String callbackId, boolean b) {
        String className = calledIdMap.get(callbackId);
        JSONObject response = createResponse(data, b);
        BBPubSub.publishEvent(context, PLUGIN_SUCCESS + this.getClass().getSimpleName() + "." + className + "."
                + callbackId, response.toString(), "EVENT_ORIGIN_APP");
        if (!b) {
            calledIdMap.remove(callbackId);
        }
    }


    @NonNull
    private static JSONObject createResponse(Object responseObject, boolean keep) {
        JSONObject response = new JSONObject();
        try {
            response.put("data", responseObject);
            response.put("keep", keep);
        } catch (JSONException e) {
            BBLogger.error(LOGTAG, e, "ResponseCodes parsing response ");
        }
        return response;
    }

    /**
     * @see Plugin#onSuccess(Context, JSONObject, String, boolean)
     */
    public void onSuccess(Context context, JSONArray json, String callbackId) {
        onSuccess(context, json, callbackId, false);
    }

    /**
     * @see Plugin#onSuccess(Context, JSONObject, String, boolean)
     */
    public void onSuccess(Context context, JSONArray data, String callbackId, boolean keep) {
        String className = calledIdMap.get(callbackId);
        JSONObject response = createResponse(data, keep);
        BBPubSub.publishEvent(context, PLUGIN_SUCCESS + this.getClass().getSimpleName() + "." + className + "." +
                        callbackId, response.toString(), "EVENT_ORIGIN_APP"
        );
        if (!keep) {
            calledIdMap.remove(callbackId);
        }
    }

    /**
     * Fire a success callback with string data
     */
    public void onSuccess(Context context, String data, String callbackId) {
        String className = calledIdMap.get(callbackId);
        JSONObject response = createResponse(data, false);
        BBPubSub.publishEvent(context, PLUGIN_SUCCESS + this.getClass().getSimpleName() + "." + className + "." +
                        callbackId, response.toString(), "EVENT_ORIGIN_APP"
        );
        calledIdMap.remove(callbackId);
    }

    @JavascriptInterface
    @InternalPluginFunction
    public void registerCall(@CallbackId String callbackId, String className) {
        calledIdMap.put(callbackId, className);
    }
}
