package com.evdenia.services.data;

import com.google.android.navigation.g71;
import com.google.android.navigation.h91;

import java.lang.reflect.Type;
import java.util.List;

public class JsonListConverter {

    /**
     * A null list maps to null rather than to the JSON text "null", so a missing column value
     * stays missing.
     */
    public String toJson(List<String> myList) {
        if(myList == null) {
            return null;
        }
        g71 gson = new g71();
        // The anonymous subclass captures the full List<String> type, which erasure would
        // otherwise reduce to a raw List.
        Type type = new h91<List<String>>() {}.e();
        String json = gson.p(myList, type);
        return json;
    }

    /**
     * Null input returns null. Text that is not a JSON string array is passed to the parser as is.
     */
    public List<String> fromJson(String jsonStr) {
        if(jsonStr == null) {
            return null;
        }
        g71 gson = new g71();
        Type type = new h91<List<String>>() {}.e();
        List<String> myList = gson.i(jsonStr, type);
        return myList;
    }
}
