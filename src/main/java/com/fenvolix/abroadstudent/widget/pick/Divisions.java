/*
 * Loads two asset lists on demand and caches each in a static field. area.json becomes a tree of
 * DivisionModel nodes, and get returns its top level. countrycode.json becomes SinglePickItem
 * entries of country and dialing prefix, returned by getCodes. Each reader returns the whole asset
 * as one string, or "[]" after an I/O failure, so the parsers then yield empty lists.
 */
package com.fenvolix.abroadstudent.widget.pick;

import android.content.Context;
import android.util.SparseArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Divisions {
    private static List<DivisionModel> divisions;
    private static List<SinglePickItem> codes; // 区号列表
    /**
     * A missing or mistyped key stops the assignments at that point and leaves the rest at 0 or
     * null. With lvl and parentId both 0, the node is neither top level nor attached to a parent.
     */
    private static DivisionModel parse(JSONObject json) {
        DivisionModel model = new DivisionModel();
        try {
            model.id = json.getInt("id");
            model.name = json.getString("name");
            model.lvl = json.getInt("lvl");
            model.parentId = json.getInt("parent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return model;
    }


    public static List<SinglePickItem> getCodes(Context context){
        // The list is stored before parsing, so entries parsed before a JSON failure stay in it
        // and later calls return that same list.
        if(codes!=null) return codes;
        codes = new ArrayList<>(4000);
        try {
            JSONArray array = new JSONArray(readJsonArea(context));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                String country = json.getString("country");
                String prefix = json.getString("prefix");
                SinglePickItem bean = new SinglePickItem(country,prefix);
                codes.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return codes;
    }

    private static String readJson(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("area.json");
            // Sizes the buffer from available() and reads once, keeping only the bytes actually
            // read.
            byte[] bytes = new byte[inputStream.available()];
            int readSize = inputStream.read(bytes);
            inputStream.close();
            return new String(bytes, 0, readSize);
        } catch (IOException e) {
            e.printStackTrace();
            return "[]";
        }
    }
    
    
    /**
     * 获取城市
     */
    public static List<DivisionModel> get(Context context) {
        if (divisions != null) return divisions;
        divisions = new ArrayList<>(4000);
        SparseArray<DivisionModel> divisionSparseArray = new SparseArray<DivisionModel>(4000);
        try {
            JSONArray array = new JSONArray(readJson(context));
            for (int i = 0; i < array.length(); i++) {
                DivisionModel model = parse(array.getJSONObject(i));
                // Only lvl 1 entries are returned as roots; every entry, root or not, is indexed
                // by id for linking.
                if (model.lvl == 1) {
                    divisions.add(model);
                }
                divisionSparseArray.put(model.id, model);
            }
            // Linking runs as a second pass so a child listed before its parent still finds it.
            // SparseArray iterates in ascending id order, so each children list is sorted by id
            // rather than by file order.
            for (int i = 0; i < divisionSparseArray.size(); i++) {
                DivisionModel model = divisionSparseArray.valueAt(i);
                if (model.parentId != 0) {
                    model.parent = divisionSparseArray.get(model.parentId);
                    if (model.parent.children == null) {
                        model.parent.children = new ArrayList<>(40);
                    }
                    model.parent.children.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return divisions;
    }

    private static String readJsonArea(Context context) { //读取区号
        try {
            InputStream inputStream = context.getAssets().open("countrycode.json");
            byte[] bytes = new byte[inputStream.available()];
            int readSize = inputStream.read(bytes);
            inputStream.close();
            return new String(bytes, 0, readSize);
        } catch (IOException e) {
            e.printStackTrace();
            return "[]";
        }
    }

    public static List<DivisionModel> getArea() { // 已有数据则直接返回，否则返回空列表
        // Never reads the asset; the empty list it otherwise creates is stored in the same field
        // that get checks.
        if (divisions != null&& !divisions.isEmpty()) return divisions;
        divisions = new ArrayList<>();

        return divisions;
    }
}
