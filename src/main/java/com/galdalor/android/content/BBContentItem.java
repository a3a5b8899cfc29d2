package com.galdalor.android.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galdalor.android.core.utils.BBLogger;
import com.galdalor.android.core.utils.DoNotObfuscate;
import com.galdalor.android.core.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

@DoNotObfuscate
public class BBContentItem {

    protected static final String LOGTAG = "BBContentItem";
    private byte[] response;

    public BBContentItem(byte[] response) {
        this.response = response;
    }

    public BBContentItem() {
    }

    /**
     * Obtains the raw request response.
     * @return the raw request response.
     */
    public byte[] getBytes() {
        return response;
    }

    /**
     * Obtains the bitmap of the request response.
     * @return the bitmap of the request response.
     */
    public Bitmap getImage() {
        return BitmapFactory.decodeByteArray(response, 0, response.length);
    }

    /**
     * Obtains a JSON object from the request response.
     * @return a JSON object from the request response.
     */
    public JSONObject getJSON() {
        JSONObject jsonObject = null;

        try {
            String json = StringUtils.decodeXmlEntity(response);
            jsonObject = new JSONObject(json);
        } catch (JSONException ex) {
            BBLogger.error(LOGTAG, ex);
        }

        return jsonObject;
    }

    /**
     * Obtains the string of the request response.
     * @return the string of the request response.
     */
    public String getText() {
        String textData = StringUtils.decodeXmlEntity(response);

        return textData;
    }

}
