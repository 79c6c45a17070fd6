package com.zenbevio.secure.resource;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK 界面的默认取值（CustomConfig.properties 中的同名项优先）
 */
public class ResourceTables {

    /** 颜色 */
    public static class DefaultColors {
        /**
         * Created once when the class loads. The public map is shared and mutable, so a put from
         * anywhere changes the value every reader sees.
         */
        private static final DefaultColors INSTANCE = new DefaultColors();
        public final Map<String, String> values = new HashMap<String, String>();

        private DefaultColors() {
            // Values are #RRGGBB strings with no alpha part.
            values.put("ll_edittext_stroke", "#2f7bd9");
            values.put("ll_button_normal", "#a0c4ee");
            values.put("ll_button_bright", "#2f7bd9");
            values.put("ll_button_bright_press", "#1f5aa6");
            values.put("ll_button_text_normal", "#ffffff");
            values.put("ll_button_text_disable", "#e0e0e0");
            values.put("ll_bankselect_divider_select", "#2f7bd9");
            values.put("ll_bankselect_divider_normal", "#d7d7d7");
            values.put("ll_dialog_bg_color", "#f5f5f5");
        }

        public static DefaultColors getInstance() {
            return INSTANCE;
        }
    }

    /** 文字 */
    public static class DefaultStrings {
        private static final DefaultStrings INSTANCE = new DefaultStrings();
        /**
         * Starts empty; lookups return null until something is put.
         */
        public final Map<String, String> values = new HashMap<String, String>();

        public static DefaultStrings getInstance() {
            return INSTANCE;
        }
    }

    /** 整数（尺寸按 dp） */
    public static class DefaultIntValues {
        private static final DefaultIntValues INSTANCE = new DefaultIntValues();
        public final Map<String, Integer> values = new HashMap<String, Integer>();

        public static DefaultIntValues getInstance() {
            return INSTANCE;
        }
    }

    /** 手机竖屏尺寸表（dp） */
    public static class PhonePortraitDimens {
        private static final PhonePortraitDimens INSTANCE = new PhonePortraitDimens();
        /**
         * Keys and values are Integers; the map starts empty. The tablet tables below follow the
         * same shape.
         */
        public final Map<Integer, Integer> values = new HashMap<Integer, Integer>();

        public static PhonePortraitDimens getInstance() {
            return INSTANCE;
        }
    }

    /** 平板竖屏尺寸表（dp） */
    public static class TabletPortraitDimens {
        private static final TabletPortraitDimens INSTANCE = new TabletPortraitDimens();
        public final Map<Integer, Integer> values = new HashMap<Integer, Integer>();

        public static TabletPortraitDimens getInstance() {
            return INSTANCE;
        }
    }

    /** 平板横屏尺寸表（dp） */
    public static class TabletLandscapeDimens {
        private static final TabletLandscapeDimens INSTANCE = new TabletLandscapeDimens();
        public final Map<Integer, Integer> values = new HashMap<Integer, Integer>();

        public static TabletLandscapeDimens getInstance() {
            return INSTANCE;
        }
    }
}
