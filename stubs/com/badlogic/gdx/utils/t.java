// Stand-in for libGDX's Json: a(Object) toJson, a(Class, String) fromJson; every non-static, non-transient field.
package com.badlogic.gdx.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class t {
	private String text;
	private int pos;

	// setUsePrototypes: every field is always written
	public void a(boolean usePrototypes) {
	}

	public String a(Object object) {
		StringBuilder out = new StringBuilder();
		write(object, out);
		return out.toString();
	}

	public <T> T a(Class<T> type, String json) {
		if (json == null || json.trim().isEmpty()) return null;
		text = json;
		pos = 0;
		return type.cast(bind(parse(), type));
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}

	private static void write(Object value, StringBuilder out) {
		if (value == null || value instanceof Number || value instanceof Boolean) {
			out.append(value);
		} else if (value instanceof String || value instanceof Character) {
			// Escapes only backslash and quote; libGDX also escapes newline, tab and carriage
			// return.
			out.append('"').append(value.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		} else if (value.getClass().isArray()) {
			out.append('[');
			for (int i = 0; i < Array.getLength(value); i++) {
				if (i > 0) out.append(',');
				write(Array.get(value, i), out);
			}
			out.append(']');
		} else {
			out.append('{');
			String separator = "";
			for (Field field : fields(value.getClass())) {
				// Names are always quoted; libGDX's default minimal output leaves plain names
				// unquoted.
				out.append(separator).append('"').append(field.getName()).append("\":");
				try {
					write(field.get(value), out);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				separator = ",";
			}
			out.append('}');
		}
	}

	private Object bind(Object value, Class<?> type) {
		if (value == null) return null;
		if (value instanceof BigDecimal) {
			BigDecimal n = (BigDecimal) value;
			if (type == int.class || type == Integer.class) return n.intValue();
			if (type == long.class || type == Long.class) return n.longValue();
			if (type == float.class || type == Float.class) return n.floatValue();
			if (type == double.class || type == Double.class) return n.doubleValue();
			if (type == byte.class || type == Byte.class) return n.byteValue();
			if (type == short.class || type == Short.class) return n.shortValue();
			return n;
		}
		if ((type == char.class || type == Character.class) && value instanceof String) return ((String) value).charAt(0);
		if (value instanceof List) {
			List<?> list = (List<?>) value;
			Object array = Array.newInstance(type.getComponentType(), list.size());
			for (int i = 0; i < list.size(); i++) Array.set(array, i, bind(list.get(i), type.getComponentType()));
			return array;
		}
		if (!(value instanceof Map)) return value;
		Map<?, ?> map = (Map<?, ?>) value;
		try {
			java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object object = constructor.newInstance();
			for (Field field : fields(type)) {
				// Keys without a field are skipped; libGDX throws SerializationException unless
				// unknown fields are ignored.
				if (map.containsKey(field.getName())) field.set(object, bind(map.get(field.getName()), field.getType()));
			}
			return object;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Unable to read " + type.getName(), e);
		}
	}

	private Object parse() {
		skip();
		char c = text.charAt(pos);
		if (c == '{') {
			Map<String, Object> map = new LinkedHashMap<>();
			pos++;
			for (skip(); text.charAt(pos) != '}'; skip()) {
				String key = (String) parse();
				skip();
				pos++; // ':'
				map.put(key, parse());
				skip();
				if (text.charAt(pos) == ',') pos++;
			}
			pos++;
			return map;
		}
		if (c == '[') {
			List<Object> list = new ArrayList<>();
			pos++;
			for (skip(); text.charAt(pos) != ']'; skip()) {
				list.add(parse());
				skip();
				if (text.charAt(pos) == ',') pos++;
			}
			pos++;
			return list;
		}
		if (c == '"') {
			StringBuilder s = new StringBuilder();
			for (pos++; text.charAt(pos) != '"'; pos++) {
				// A backslash keeps the next character as is, so \n reads as n; libGDX decodes
				// escapes.
				if (text.charAt(pos) == '\\') pos++;
				s.append(text.charAt(pos));
			}
			pos++;
			return s.toString();
		}
		int start = pos;
		while (pos < text.length() && ",]} \n\t\r".indexOf(text.charAt(pos)) < 0) pos++;
		String word = text.substring(start, pos);
		if (word.equals("null")) return null;
		if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
		// A bare word that is not a number throws NumberFormatException; libGDX reads it as a
		// string.
		return new BigDecimal(word);
	}

	private void skip() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++;
	}
}
