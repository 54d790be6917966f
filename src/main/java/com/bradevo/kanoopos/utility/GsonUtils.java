/*
 * Converts between JSON text and Java objects through one static Gson instance, including a typed
 * helper for SubmitOrderModel.
 */
package com.bradevo.kanoopos.utility;

import com.google.gson.Gson;
import com.lantarex.kardpos.mvvm.repository.model.SubmitOrderModel;

public class GsonUtils {
    /**
     * Public and reassignable: every method reads this field, so replacing it changes parsing for
     * all callers.
     */
    public static Gson mGson;

    static {
        mGson = new Gson();
    }

    public static <T> T convertStringToModel(String jsonString, Class<T> modelClassType) {
        // Gson returns null for a null string and throws JsonSyntaxException for malformed JSON.
        return mGson.fromJson(jsonString, modelClassType);
    }

    public static <T> String convertToJSON(T object) {
        return mGson.toJson(object);
    }

    private GsonUtils() {
    }

    public static SubmitOrderModel convertFromJSONToSubmitOrderModel(String submitOrderModel) {
        return mGson.fromJson(submitOrderModel, SubmitOrderModel.class);
    }
}
