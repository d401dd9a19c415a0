/*
 * Signs tokens the way the user center does, then checks that parse recovers the subject JSON and
 * expiry and rejects a wrong secret or a non-JSON subject. It also checks that both validateToken
 * forms and expire treat a past exp as invalid and a missing one as valid.
 */
package com.garretro.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garretro.token.exception.TokenParseException;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;

import org.junit.Test;

/**
 * 用户令牌解析与校验测试，令牌按用户中心的方式签名
 */
public class UserCenterTokenParseUtilTest {

	private static final String SECRET = "user-center-secret";

	private static final String USER = "{\"userId\":42,\"name\":\"alice\"}";

	private static String token(String subject, Date exp) {
		// The signing key is the bytes of the Base64 text of the secret, not the raw secret, so
		// parse must build the same key from the plain secret.
		byte[] key = Base64.getEncoder().encode(SECRET.getBytes(StandardCharsets.UTF_8));
		return Jwts.builder().setSubject(subject).setExpiration(exp).signWith(SignatureAlgorithm.HS256, key)
				.compact();
	}

	private static Date inSeconds(long seconds) {
		// Truncates to whole seconds, as exp is stored in seconds, so the equality check on getTtl
		// holds: 5,123 ms now plus 3600 gives (5+3600)*1000 = 3,605,000.
		return new Date((System.currentTimeMillis() / 1000 + seconds) * 1000);
	}

	private static TokenBody body(Date ttl) {
		TokenBody tokenBody = new TokenBody();
		tokenBody.setTtl(ttl);
		return tokenBody;
	}

	private static void assertParseFails(String token, String secret) {
		try {
			UserCenterTokenParseUtil.parse(token, secret);
			fail("TokenParseException expected");
		} catch (TokenParseException expected) {
		}
	}

	@Test
	public void parse() throws TokenParseException {
		Date exp = inSeconds(3600);
		// The trailing "***extra" must not break parsing; the test expects the same body as for
		// the bare token.
		TokenBody tokenBody = UserCenterTokenParseUtil.parse(token(USER, exp) + "***extra", SECRET);
		// The JSON number must come back as an Integer, since a boxed 42 does not equal a Long.
		assertEquals(42, tokenBody.getTokenJson().get("userId"));
		assertEquals("alice", tokenBody.getTokenJson().get("name"));
		assertEquals(exp, tokenBody.getTtl());
		assertParseFails(token(USER, exp), "wrong-secret");
		assertParseFails(token("not json", exp), SECRET);
	}

	@Test
	public void validateTokenText() {
		assertTrue(UserCenterTokenParseUtil.validateToken(token(USER, inSeconds(3600)), SECRET));
		assertFalse(UserCenterTokenParseUtil.validateToken(token(USER, inSeconds(3600)), "wrong-secret"));
		assertFalse(UserCenterTokenParseUtil.validateToken(token(USER, inSeconds(-3600)), SECRET));
		// With a null expiration the builder writes no exp, and such a token still counts as
		// valid.
		assertTrue(UserCenterTokenParseUtil.validateToken(token(USER, null), SECRET));
	}

	@Test
	public void validateTokenBody() {
		assertTrue(UserCenterTokenParseUtil.validateToken(body(inSeconds(3600))));
		assertFalse(UserCenterTokenParseUtil.validateToken(body(inSeconds(-3600))));
		assertTrue(UserCenterTokenParseUtil.validateToken(body(null)));
	}

	@Test
	public void expire() {
		assertTrue(body(inSeconds(-3600)).expire());
		assertFalse(body(inSeconds(3600)).expire());
		// A missing ttl never counts as expired.
		assertFalse(body(null).expire());
	}
}
