package com.zenbevio.secure.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * 按字段名把 JSON 中的值填入对象的公有 String 字段
 */
public class JsonBeanUtil {

    public static void fillBean(JSONObject json, Object bean) {
        if (json == null || bean == null) {
            return;
        }
        // getFields lists public fields only, inherited ones included.
        for (Field field : bean.getClass().getFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())
                    && json.has(field.getName())) {
                try {
                    // optString turns a non-string JSON value into text, so 5 becomes "5". Keys
                    // missing from the JSON leave the field untouched.
                    field.set(bean, json.optString(field.getName()));
                } catch (IllegalAccessException e) {
                    Logger.logError("JsonBeanUtil", e.getMessage(), e);
                }
            }
        }
    }
}
