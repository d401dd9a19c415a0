/*
 * Command-line demo that parses the token in the first argument with the secret in the second. It
 * prints the body, both validity checks and the expiry flag. A TokenParseException prints its
 * message and ends the program with exit status 1.
 */
import com.garretro.token.TokenBody;
import com.garretro.token.UserCenterTokenParseUtil;
import com.garretro.token.exception.TokenParseException;

/**
 * 示例：解析并校验一个用户令牌
 * Usage: java -cp CLASSPATH example/ParseExample.java TOKEN SECRET
 */
public class ParseExample {

	public static void main(String[] args) {
		try {
			TokenBody tokenBody = UserCenterTokenParseUtil.parse(args[0], args[1]);
			System.out.println(tokenBody);
			System.out.println("validateToken(token, secret): " + UserCenterTokenParseUtil.validateToken(args[0], args[1]));
			System.out.println("validateToken(tokenBody): " + UserCenterTokenParseUtil.validateToken(tokenBody));
			System.out.println("expire(): " + tokenBody.expire());
		} catch (TokenParseException e) {
			System.out.println(e.getMessage());
			System.exit(1);
		}
	}
}
