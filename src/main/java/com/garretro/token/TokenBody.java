/*
 * Holds the user content and optional expiry decoded from a token; expire() tells whether that
 * expiry has passed.
 */
package com.garretro.token;

import java.util.Date;

/**
 * 令牌内容
 * 
 *
 */
public class TokenBody {

	/**
	 * 令牌认证的用户内容JSON内容
	 */
	private TokenJson tokenJson;

	/**
	 * 生命周期（过期时间）
	 */
	private Date ttl;

	public TokenJson getTokenJson() {
		return tokenJson;
	}

	public void setTokenJson(TokenJson tokenJson) {
		this.tokenJson = tokenJson;
	}

	public Date getTtl() {
		return ttl;
	}

	public void setTtl(Date ttl) {
		this.ttl = ttl;
	}

	/**
	 * 判断此用户令牌是否过期
	 * 
	 * @return 如果过期返回true，否则false
	 */
	public boolean expire() {
		if (ttl == null) {
			return false; // 表示永不过期
		}
		// This is checked against the clock on each call, so a ttl equal to the current instant is
		// not yet expired.
		return ttl.before(new Date()); // 表示在现在之前
	}

	@Override
	public String toString() {
		return "TokenBody [tokenJson=" + tokenJson + ", ttl=" + ttl + "]";
	}

}
