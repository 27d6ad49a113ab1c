package com.meltavio.sdk.library.utils;

import java.lang.reflect.Field;

public class ReflectUtil {

	/**
	 * Sets a field, private or inherited, of target by name; a field that is not there is logged
	 * and skipped.
	 */
	public static void setFieldValue(Object target, String name, Object value) {
		// The search starts at the object's own class and walks up, so a subclass field hides a
		// superclass field with the same name.
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				field.set(target, value);
				return;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (Exception e) {
				// Any other error, such as a value of the wrong type, is logged and the search
				// stops.
				DebugLog.logInfo("ReflectUtil", "setFieldValue: " + e);
				return;
			}
		}
		DebugLog.logInfo("ReflectUtil", "setFieldValue: no field " + name);
	}
}
