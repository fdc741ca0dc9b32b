/*
 * Room type converters that store a List<String> column as Gson JSON text and parse it back. Null
 * stays null both ways, so an empty list is stored as [] and stays distinct from NULL.
 */
package com.evdenia.services.data;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class JsonListConverter {

    @TypeConverter
    public String toJson(List<String> myList) {
        if(myList == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<String>>() {}.getType();
        String json = gson.toJson(myList, type);
        return json;
    }

    @TypeConverter
    public List<String> fromJson(String jsonStr) {
        if(jsonStr == null) {
            return null;
        }
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the List<String> type that erasure would lose, so Gson
        // yields String elements.
        Type type = new TypeToken<List<String>>() {}.getType();
        List<String> myList = gson.fromJson(jsonStr, type);
        return myList;
    }
}
