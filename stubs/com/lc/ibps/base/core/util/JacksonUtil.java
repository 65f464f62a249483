// Stand-in for the platform's JacksonUtil: JSON reading and writing over Jackson.
package com.lc.ibps.base.core.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class JacksonUtil {
	private static final ObjectMapper MAPPER = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static boolean isJsonObject(String json) {
		try {
			return BeanUtils.isNotEmpty(json) && MAPPER.readTree(json).isObject();
		} catch (IOException e) {
			return false;
		}
	}

	public static String getString(String json, String key) {
		JsonNode node = read(json, MAPPER.constructType(JsonNode.class));
		return node.path(key).asText(null);
	}

	public static boolean isNotEmpty(Object o) {
		return BeanUtils.isNotEmpty(o);
	}

	/** 空的 JSON 返回 null。 */
	public static <T> T getDTO(String json, Class<T> type) {
		return BeanUtils.isEmpty(json) ? null : read(json, MAPPER.constructType(type));
	}

	public static <T> List<T> getDTOList(String json, Class<T> type) {
		return read(json, MAPPER.getTypeFactory().constructCollectionType(List.class, type));
	}

	public static String toJsonString(Object o) {
		try {
			return MAPPER.writeValueAsString(o);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static <T> T read(String json, JavaType type) {
		try {
			return MAPPER.readValue(json, type);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
