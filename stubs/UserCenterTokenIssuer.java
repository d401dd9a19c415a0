/*
 * Stand-in for the user center's token issuing; the user center itself is outside this project.
 * Prints an HS256 token whose subject is the user's JSON and whose exp is now plus the lifetime
 * (no exp without one), signed with the bytes of the Base64 text of the secret's UTF-8 bytes.
 * Usage: java -cp CLASSPATH stubs/UserCenterTokenIssuer.java SECRET USER_JSON [LIFETIME_SECONDS]
 */
import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;

public class UserCenterTokenIssuer {

	public static void main(String[] args) {
		byte[] key = Base64.getEncoder().encode(args[0].getBytes(StandardCharsets.UTF_8));
		JwtBuilder builder = Jwts.builder().setSubject(args[1]).signWith(SignatureAlgorithm.HS256, key);
		if (args.length > 2) {
			builder.setExpiration(new Date(System.currentTimeMillis() + Long.parseLong(args[2]) * 1000));
		}
		System.out.println(builder.compact());
	}
}
