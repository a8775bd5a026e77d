/*
 * Reads and writes values in the "user" SharedPreferences file. setInfoEntity stores
 * UserInfoEntity under the key "user" as a Java-serialized, Base64-encoded string, and
 * getInfoEntity reads it back. The instance method getValue reads wrapper-typed and String values,
 * using type-specific defaults. A failed write leaves the stored value unchanged, and a failed or
 * missing read yields null.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.library.utils.TLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SerializeUtils {
    private String name;
    private Context context;

    /**
     * Only getValue uses this context; the static methods take their own context.
     */
    public SerializeUtils(Context mContext) {
        this.context = mContext;
        this.name = name;
    }

    public <T> T getValue(String key, Class<T> clazz) {
        // Stops instances built with a null context before any preference lookup.
        if (context == null) {
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        } else {
            SharedPreferences sp = this.context.getSharedPreferences("user", 0);
            return this.getValue(key, clazz, sp);
        }
    }

    private static void setObject(Context context, String objectName, Object object) {
        SharedPreferences sp = context.getSharedPreferences("user", 0);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream out = null;

        try {
            out = new ObjectOutputStream(baos);
            out.writeObject(object);
            // The bytes are Base64-encoded because SharedPreferences stores only strings; the
            // decode below must use the same flag.
            String objectVal = new String(Base64.encode(baos.toByteArray(), 0));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(objectName, objectVal);
            // commit() writes synchronously, so the value is stored by the time setInfoEntity
            // returns.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    private static <T> T getObject(Context context, String objectName, Class<T> clazz) {
        Object object = null;
        SharedPreferences sp = context.getSharedPreferences("user", 0);
        // A missing key skips decoding and returns null.
        if (sp.contains(objectName)) {
            String objectVal = sp.getString(objectName, (String)null);
            byte[] buffer = Base64.decode(objectVal, 0);
            ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
            ObjectInputStream ois = null;

            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked here; a stored object of another class fails only at the
                // typed return in getInfoEntity.
                object = (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                // Corrupt data, an incompatible class version or a missing class are printed and
                // leave object null.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }

                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        return (T) object;
    }

    /**
     * clazz chooses the branch; any other type is instantiated and, if that fails, the error is
     * logged. Unmatched types return null.
     */
    private <T> T getValue(String name, Class<T> clazz, SharedPreferences sp) {
        try {
            if(clazz == Integer.class) {
                // Missing keys give the type's default of 0, "", false, 0L or 0.0f; for example,
                // getValue("age", Integer.class) with no "age" stored returns 0.
                return (T) Integer.valueOf(sp.getInt(name, 0));
            }

            if(clazz == String.class) {
                return (T) sp.getString(name, "");
            }

            if(clazz == Boolean.class) {
                return (T) Boolean.valueOf(sp.getBoolean(name, false));
            }

            if(clazz == Long.class) {
                return (T) Long.valueOf(sp.getLong(name, 0L));
            }

            if(clazz == Float.class) {

                return (T) Float.valueOf(sp.getFloat(name, 0.0F));
            }
            T object = clazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            TLog.e("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            TLog.e("system", "类型输入错误或者复杂类型无法解析[" + e.getMessage() + "]");
        }

        // Logged for every class other than the five above, whether or not newInstance succeeded.
        TLog.e("system", "无法找到" + name + "对应的值");
        return null;
    }

    public static UserInfoEntity getInfoEntity(Context mContext){
        // Reads the same key "user" that setInfoEntity writes, in the preferences file that is
        // also named "user".
        return getObject(mContext, "user", UserInfoEntity.class);
    }

    public static void setInfoEntity(Context mContext,UserInfoEntity object){
        setObject(mContext,"user", object);
    }
}
