/*
 * Stores and reads values in the app's default SharedPreferences through one shared instance.
 * saveParam and getParam choose the typed put or get call from the runtime class name of the value
 * or default, covering String, Integer, Boolean, Float and Long. Any other Serializable is written
 * with Java serialization as a Base64 string and read back by getObject. Writes reuse one lazily
 * created Editor and commit under the instance lock.
 */
package com.tencent.trtchttp.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import com.zalbevan.miban.mychat.app.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SharedPreferenceUtils {
    private SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getApplication());
    private SharedPreferences.Editor editor = null;
    /**
     * Holds the last object read by getObject.
     */
    private Object object;
    public static SharedPreferenceUtils preferencesUtil;

    public static SharedPreferenceUtils getInstance(){
        if(preferencesUtil == null){
            synchronized (SharedPreferenceUtils.class){
                if(preferencesUtil  == null){
                    preferencesUtil = new SharedPreferenceUtils();
                }
            }
        }
        return preferencesUtil;
    }

    /**
     * object must be non-null, because its class name drives the branch; a value of another type
     * that is not Serializable throws IllegalArgumentException before anything is committed.
     */
    public synchronized void saveParam(String key, Object object) {
        if(editor == null){
            editor = preferences.edit();
        }
        String type = object.getClass().getSimpleName();
        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        } else {
            if(object instanceof Serializable){
                // 序列化后以Base64字符串保存
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    ObjectOutputStream outputStream = new ObjectOutputStream(byteArrayOutputStream);
                    outputStream.writeObject(object);
                    // Base64.DEFAULT inserts line breaks; getObject decodes with the same flag.
                    String objectVal = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                    editor.putString(key, objectVal);
                    Log.d(this.getClass().getSimpleName(), "save object success");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(this.getClass().getSimpleName(), "save object error");
                    throw new IllegalArgumentException(object.getClass().getName() + " could not be serialized", e);
                }
            }
            else {
                throw new IllegalArgumentException(object.getClass().getName() + " 必须实现Serializable接口!");
            }

        }

        // commit writes on the calling thread and returns only when the write has finished.
        editor.commit();
    }

    public synchronized void remove(String key) {

        if(editor == null){
            editor = preferences.edit();
        }
        editor.remove(key);
        editor.commit();
    }

    /**
     * The default's class chooses the typed getter, and the default is returned when the key is
     * missing; for example, getParam("isLogin", false) returns false for an absent key. A null or
     * non-primitive default instead deserializes the stored string.
     */
    public Object getParam(String key, Object defaultObject){
        if (defaultObject == null) {
            return getObject(key);
        } else {
            String type = defaultObject.getClass().getSimpleName();
            if ("String".equals(type)) {
                return preferences.getString(key, (String) defaultObject);
            } else if ("Integer".equals(type)) {
                return preferences.getInt(key, (Integer) defaultObject);
            } else if ("Boolean".equals(type)) {
                return preferences.getBoolean(key, (Boolean) defaultObject);
            } else if ("Float".equals(type)) {
                return preferences.getFloat(key, (Float) defaultObject);
            } else if ("Long".equals(type)) {
                return preferences.getLong(key, (Long) defaultObject);
            } else {
                return getObject(key);
            }

        }
    }

    public boolean isFirst() {
        // An absent key reads as true, so the first call on a fresh install reports a first run.
        return (boolean) getParam("isFirst", true);
    }

    public void setFirst(Boolean isFirst) {
        saveParam("isFirst", isFirst);
    }

    public boolean isLogin() {
        return (boolean) getParam("isLogin", false);
    }

    public void setLogin(Boolean isLogin) {
        saveParam("isLogin", isLogin);
    }

    public Object getObject(String key){
        // A missing key yields an empty string and empty bytes, so the stream's header read fails
        // inside the try and null is returned; errors from the stream or readObject also return
        // null.
        byte[] base64 = Base64.decode(preferences.getString(key,"").getBytes(), Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(base64);
        ObjectInputStream objectInputStream;
        try{
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
            Log.d(this.getClass().getSimpleName(), "Get object success");
            return object;

        }catch (Exception e){
            Log.e(this.getClass().getSimpleName(), "Get object is error");
            return null;
        }
    }

}
