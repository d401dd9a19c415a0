/*
 * Insertion-ordered map from property name to value, read from a token's subject.
 */
package com.garretro.token;

import java.util.LinkedHashMap;

/**
 * 令牌中的用户内容：subject 中 JSON 对象的全部属性
 * 
 *
 */
public class TokenJson extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

}
