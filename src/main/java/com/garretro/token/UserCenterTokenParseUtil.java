/*
 * Turns a signed access token into a TokenBody and checks it. parse cuts any suffix after "***",
 * verifies the token with a key derived from the secret string, maps its JSON subject to TokenJson
 * and copies the expiration. The validateToken overloads turn parse failures or an expired body
 * into false.
 */
package com.garretro.token;

import com.garretro.token.exception.TokenParseException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;

import java.nio.charset.Charset;
import java.util.Base64;
import java.util.Date;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * 用户令牌解析工具
 * 
 *
 */
public class UserCenterTokenParseUtil {

	private static final ObjectMapper objectMapper = new ObjectMapper();

	private static final String SPACE_MARK = "***";

	private static Claims parseJWT(String jwt, String secretKey) throws TokenParseException {
		try {
			SecretKey key = generalKey(secretKey);
			return Jwts.parser().setSigningKey(key).parseClaimsJws(jwt).getBody();
		} catch (Exception e) {
			throw new TokenParseException(e);
		}
	}

	/**
	 * 用户令牌解析
	 * 
	 * @param accesstoken
	 * @param secretKey   密钥
	 * @return 解析后的令牌内容
	 * @throws TokenParseException
	 */
	public static TokenBody parse(String accesstoken, String secretKey) throws TokenParseException {
		// 除去多余内容，多余内容以***进行拼接
		int index = accesstoken.indexOf(SPACE_MARK);
		// Only a marker after position 0 is cut: "a.b.c***x" becomes "a.b.c", while a token
		// starting with "***" is passed on whole.
		if (index > 0) {
			accesstoken = accesstoken.substring(0, index);
		}
		Claims claims = parseJWT(accesstoken, secretKey);
		String subject = claims.getSubject();
		TokenJson tokenJson = null;
		try {
			// The subject claim must hold a JSON object for TokenJson, and an unreadable subject
			// is rethrown as TokenParseException.
			tokenJson = objectMapper.readValue(subject, TokenJson.class);
		} catch (Exception e) {
			throw new TokenParseException(e);
		}
		// Null when the token has no exp claim.
		Date expiration = claims.getExpiration();
		TokenBody tokenBody = new TokenBody();
		tokenBody.setTokenJson(tokenJson);
		tokenBody.setTtl(expiration);
		return tokenBody;
	}

	/**
	 * 验证令牌（如果包含特殊拼接字符，先要取消）
	 * 
	 * @param accesstoken
	 * @param secretKey   密钥
	 * @return true（验证正确）或false
	 */
	public static boolean validateToken(String accesstoken, String secretKey) {
		try {
			TokenBody tokenBody = parse(accesstoken, secretKey);
			// A token with no expiration never expires, as TokenBody.expire() says.
			if (tokenBody.expire()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 验证令牌
	 * 
	 * @param tokenBody
	 * @return true（未过期）或false
	 */
	public static boolean validateToken(TokenBody tokenBody) {
		try {
			// A null tokenBody throws NullPointerException here, which the catch turns into false.
			if (tokenBody.expire()) {
				return false;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	private static SecretKey generalKey(String secretKey) {
		Charset charset = Charset.forName("utf-8");
		Base64.Encoder encoder = Base64.getEncoder();
		// The key bytes are the Base64 text of the UTF-8 secret, not its raw bytes.
		byte[] encodedKey = encoder.encode(secretKey.getBytes(charset));
		return new SecretKeySpec(encodedKey, 0, encodedKey.length, "AES");
	}
}
